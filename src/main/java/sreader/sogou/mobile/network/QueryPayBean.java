package sreader.sogou.mobile.network;

import java.util.List;

/** What buying a chapter costs: the products on offer and the user's balance. */
public class QueryPayBean {
    public List<ProductListBean> productList;
    private int remainRP;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public int getRemainRP() {
        return remainRP;
    }
}
