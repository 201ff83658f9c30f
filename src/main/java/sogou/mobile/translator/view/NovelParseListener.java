/*
 * Callbacks around parsing pages. canParsePage asks whether a URL and page type may be parsed,
 * parsePage reports the outcome with a NovelException, and onChapterParsed delivers the extracted
 * text.
 */
package sogou.mobile.translator.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import sogou.mobile.translator.core.NovelChapterInfo;
import sogou.mobile.translator.core.NovelException;
import sogou.mobile.translator.core.NovelTextInfo;

public interface NovelParseListener {
    /**
     * 是否可以获取这一页
     */
    boolean canParsePage(String url, PageType pageType);

    /**
     * 获取到某一页
     */
    void parsePage(String url, PageType pageType, NovelException e);

    /**
     * The text info is declared non-null, while the chapter info may be null, so implementers must
     * check it before use.
     */
    void onChapterParsed(@NonNull NovelTextInfo novelTextInfo, @Nullable NovelChapterInfo novelChapterInfo, PageType pageType);
}
