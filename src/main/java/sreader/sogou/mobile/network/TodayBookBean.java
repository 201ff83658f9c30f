package sreader.sogou.mobile.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list is mapped from the "today" key. It stays null when that key is absent.
 */
public class TodayBookBean {

    @SerializedName("today")
    private List<BookBaseBean> today;

    public List<BookBaseBean> getToday() {
        return today;
    }

    public void setToday(List<BookBaseBean> today) {
        this.today = today;
    }
}
