/*
 * Contract for loading one chapter-list page by URL and reporting either the parsed page or a
 * NovelException through a callback.
 */
package sogou.mobile.translator.core;

import android.support.annotation.NonNull;

public interface NovelDirectoryLoader {
    interface DirectoryCallback {
        void onDirectoryLoaded(@NonNull NovelDirectoryInfo page);
        void onError(NovelException e);
    }
    void loadDirectory(String url, DirectoryCallback callback);
}
