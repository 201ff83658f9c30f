/*
 * Contract for loading one chapter page by URL, optionally together with its book's info, with the
 * result or a NovelException delivered through a callback.
 */
package sogou.mobile.translator.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface NovelChapterLoader {

    interface ChapterCallback {
        void onChapterLoaded(@NonNull NovelTextInfo textInfo, @Nullable NovelChapterInfo chapterInfo);
        void onError(NovelException e);
    }

    void loadChapterInfo(String url, boolean needChapterInfo, ChapterCallback callback);
}
