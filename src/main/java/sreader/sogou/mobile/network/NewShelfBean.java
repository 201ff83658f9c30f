/*
 * Payload of HttpService.syncBookShelf, describing shelf changes as three lists plus a timestamp.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class NewShelfBean {

    /**
     * Has no setter, so only deserialization fills it.
     */
    private long timeStamp;

    private List<BookBaseBean> added;

    /**
     * Deleted books arrive as Long ids only, while added and updated carry full BookBaseBean
     * entries. Any list missing from the JSON stays null.
     */
    private List<Long> deleted;

    private List<BookBaseBean> updated;

    public NewShelfBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<BookBaseBean> getAdded() {
        return added;
    }

    public void setAdded(List<BookBaseBean> added) {
        this.added = added;
    }

    public List<Long> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<Long> deleted) {
        this.deleted = deleted;
    }

    public List<BookBaseBean> getUpdated() {
        return updated;
    }

    public void setUpdated(List<BookBaseBean> updated) {
        this.updated = updated;
    }
}
