/*
 * Small URL helpers: getHost2 extracts the host with Android's Uri, and resolveUrl resolves a
 * relative address against a base with java.net.URL.
 */
package sogou.mobile.translator.net;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

public class UrlUtils {

    public static String getHost2(String url) {
        // Empty or null input gives an empty string; otherwise the method returns Uri's host,
        // which can be null for a string that has none.
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getHost();
    }

    public static String resolveUrl(String baseUrl, String reductiveUrl /*相对地址*/) {
        String result;
        try {
            // For example, "b.html" against a base ending in "/dir/a.html" resolves to the same
            // host with "/dir/b.html". A malformed base or relative part yields an empty string.
            result = new URL(new URL(baseUrl), reductiveUrl).toExternalForm();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

}
