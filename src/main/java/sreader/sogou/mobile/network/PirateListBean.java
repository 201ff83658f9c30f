/*
 * Wraps the off-site book list returned by HttpService.getPirateBooks. pageList stays null if the
 * JSON has no such key.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class PirateListBean {

    private List<PirateBookBean> pageList;

    public PirateListBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<PirateBookBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PirateBookBean> pageList) {
        this.pageList = pageList;
    }


}
