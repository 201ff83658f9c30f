/*
 * Holds three lists of BookBaseBean read from JSON keys "boy", "default" and "girl"; each list
 * goes through its getter and setter unchanged.
 */
package sreader.sogou.mobile.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBean {

    @SerializedName("boy")
    private List<BookBaseBean> boy;

    /**
     * The JSON key "default" is a Java keyword and cannot name a field, so it maps to defaultX
     * instead.
     */
    @SerializedName("default")
    private List<BookBaseBean> defaultX;

    @SerializedName("girl")
    private List<BookBaseBean> girl;

    public List<BookBaseBean> getBoy() {
        return boy;
    }

    public void setBoy(List<BookBaseBean> boy) {
        this.boy = boy;
    }

    public List<BookBaseBean> getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(List<BookBaseBean> defaultX) {
        this.defaultX = defaultX;
    }

    public List<BookBaseBean> getGirl() {
        return girl;
    }

    public void setGirl(List<BookBaseBean> girl) {
        this.girl = girl;
    }
}
