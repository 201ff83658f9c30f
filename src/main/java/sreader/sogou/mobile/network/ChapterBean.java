/*
 * Holds the reply to a chapter read: a numeric read result, the chapter text, the remaining
 * balance, the VIP state, the two auto-buy settings and a list of offered products. Fields start
 * at Java defaults, so content and productList are null until set, and setters store values
 * unchecked.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class ChapterBean {
    /**
     * autoBuyRead : true
     * autoBuyUpdate : true
     * readResult : 1002
     * remainRP : 130
     * isVip : true
     * content : string
     */

    public static final String   SINGLE_BOOK_TAG = "single";// 单本包库
    /**
     * These constants are labelled in comments as single-book and whole-library packages; no code
     * in this class reads them.
     */
    public static final String   ALL_BOOK_TAG = "whole";// 全部包库


    private int readResult;
    private boolean autoBuyRead;
    private boolean autoBuyUpdate;
    private int remainRP;
    private boolean isVip;
    private String content;
    private List<ProductListBean> productList;

    public ChapterBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getReadResult() {
        return readResult;
    }

    public void setReadResult(int readResult) {
        this.readResult = readResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRemainRP() {
        return remainRP;
    }

    public void setRemainRP(int remainRP) {
        this.remainRP = remainRP;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isAutoBuyRead() {
        return autoBuyRead;
    }

    public void setAutoBuyRead(boolean autoBuyRead) {
        this.autoBuyRead = autoBuyRead;
    }

    public boolean isAutoBuyUpdate() {
        return autoBuyUpdate;
    }

    public void setAutoBuyUpdate(boolean autoBuyUpdate) {
        this.autoBuyUpdate = autoBuyUpdate;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

}
