/*
 * Lets view code query the hosting browser's loading and back/forward state and reach its
 * Activity, which is declared non-null.
 */
package sogou.mobile.translator.view;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface BrowserHost {
    boolean isPageLoading();

    boolean canGoBack();

    boolean canGoForward();

    /**
     * 获取activity
     */
    @NonNull
    Activity getActivity();
}
