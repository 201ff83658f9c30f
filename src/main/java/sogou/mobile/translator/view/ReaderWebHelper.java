/*
 * Serves the reader index page. isReaderUrl matches URLs starting with ReaderIndex.indexUrl. On
 * API 11 through 15 only, interceptRequest answers such requests with the bundled asset
 * reader/index.html as UTF-8 HTML. A null return leaves the request to the WebView, and a failed
 * asset open prints the stack trace and also returns null.
 */
package sogou.mobile.translator.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import sogou.mobile.translator.core.ReaderIndex;

public class ReaderWebHelper {

	public static boolean isReaderUrl(String url) {
		if (!TextUtils.isEmpty(url) && url.startsWith(ReaderIndex.indexUrl)) {
			return true;
		}
		return false;
	}

	public static boolean isLegacyWebView() {
		return Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 16;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static WebResourceResponse interceptRequest(WebView webView, String
			url) {
		if (isLegacyWebView() && isReaderUrl(url)) {
			try {
				InputStream stream = webView.getContext().getAssets().open("reader/index.html");
				return new WebResourceResponse("text/html", "utf-8", stream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
