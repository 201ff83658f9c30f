/*
 * One quick-launch entry whose fields are all public strings, so even lastUpdate stays unparsed
 * text and any missing key leaves null.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class QuickLaunchBean {
    public String name;
    public String image;
    public String url;
    public String lastUpdate;
    public String firstLetter;
    public String color;

    public QuickLaunchBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
