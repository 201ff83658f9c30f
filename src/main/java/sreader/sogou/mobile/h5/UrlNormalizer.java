/*
 * Rebuilds a URL so that its query starts with env and version parameters, keeping the scheme,
 * authority, path, fragment and the other non-empty parameters.
 */
package sreader.sogou.mobile.h5;

import android.net.Uri;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class UrlNormalizer {

    public UrlNormalizer() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String normalizeUrl(String url) {
        String result = "";
        if (TextUtils.isEmpty(url)) {
            result = "";
        } else {
            if (url.endsWith("?")) {
                url = url.substring(0, url.length() - 1);
            }
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme())
                        .authority(uri.getAuthority())
                        .appendQueryParameter("env", SRApp.isApp ? "android" : "sdk")
                        .appendQueryParameter("version", ScreenUtils.getVersionName())
                        .path(uri.getPath()).fragment(uri.getFragment());
                for (String params : uri.getQueryParameterNames()) {
                    if (!TextUtils.equals("env", params) && !TextUtils.equals("version", params)
                            && !TextUtils.isEmpty(params) && !TextUtils
                            .isEmpty(uri.getQueryParameter(params))) {
                        builder.appendQueryParameter(params, uri.getQueryParameter(params));
                    }
                }

                result = builder.toString();
            } catch (Exception e) {
                result = url;
            }

        }
        return result;
    }

}
