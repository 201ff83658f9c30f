/*
 * Holds the one reading session: the shelf book and chapter open, the paged text view showing
 * them, and the work behind each action id the reader screen sends. openBook runs on a background
 * thread, where it fixes a local file's encoding, fills in a missing name, builds the chapter
 * catalogue when none is stored and picks a chapter, then posts to the main thread. showChapter
 * either reads a local chapter at once or asks the chapter collection to download it and continues
 * in handleChapterLoaded. display passes the text to BookTextView, then remember writes the
 * chapter back to the shelf record. mFBReader must be set before openBook, showChapter or
 * runAction, which call it directly.
 */
package org.geometerplus.fbreader.fbreader;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.ChapterBook;
import org.geometerplus.fbreader.book.ChapterCollection;
import org.geometerplus.fbreader.book.DownLoadCallBackManager;
import org.geometerplus.fbreader.book.IChapterCollection;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import retrofit2.Response;

import rx.functions.Action1;

import sogou.mobile.sreader.otherActivity.ChapterParser;
import sogou.mobile.translator.net.HttpUtils;
import sogou.mobile.translator.net.StreamUtils;

import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.h5.BookInfoActivity;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ChapterCatalogBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

/**
 * The reading screen's application object: the book and chapter open in FBReader, and the work
 * behind each action id that the reader's widgets pass to runAction.
 */
public final class FBReaderApp {
    /**
     * Created lazily under the class lock by Instance; reset clears it, so the next Instance
     * builds a session with no book or chapter.
     */
    private static FBReaderApp ourInstance;

    public FBReader mFBReader;
    public final BookCollectionShadow Collection = BookCollectionShadow.Instance();
    public final FBView BookTextView = new FBView();

    /**
     * Bound to the main looper, so work from the background thread and from download callbacks is
     * posted here before it touches the activity or the view.
     */
    private final Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * The shelf record of the open book; remember updates its last chapter and open time.
     */
    private SReaderBook myShelfBook;
    /**
     * Set by showChapter before the chapter's text is ready, so handleChapterLoaded can tell a
     * result for this chapter from one for a chapter no longer wanted.
     */
    private ChapterBook myChapter;

    private FBReaderApp() {
    }

    public static synchronized FBReaderApp Instance() {
        if (ourInstance == null) {
            ourInstance = new FBReaderApp();
        }
        return ourInstance;
    }

    /**
     * Clears the pending chapter-download callbacks along with the instance.
     */
    public static synchronized void reset() {
        DownLoadCallBackManager.Instance().clearCallBacks();
        ourInstance = null;
    }

    /** The chapter open, as a Book: its book id, chapter id and file. */
    public Book getCurrentBook() {
        // Null until showChapter has run once.
        return myChapter;
    }

    public SReaderBook getShelfBook() {
        return myShelfBook;
    }

    public IChapterCollection<ChapterBook> getChapterCollection() {
        return Collection.getChapterCollection();
    }

    public ZLTextView getTextView() {
        return BookTextView;
    }

    public ZLAndroidWidget getViewWidget() {
        return mFBReader.getViewWidget();
    }

    /**
     * A bookType value of zero or below marks a file on the device; above zero marks a book served
     * by the backend.
     */
    private static boolean isLocal(SReaderBook book) {
        return book.bookType.getType() <= 0;
    }

    /** Opens book on chapter cid; with no such chapter where reading stopped, else the first. */
    public void openBook(final SReaderBook book, final long cid) {
        myShelfBook = book;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is decoded as ISO-8859-1 and encoded back with it, which maps each byte
                // to one char and back, so guessCharset sees the raw bytes. UTF-8 is used when no
                // guess comes back. The result is stored on the book so the parser and later reads
                // use the same encoding.
                if (isLocal(book) && TextUtils.isEmpty(book.encoding)) {
                    // guessed once from the file's bytes, for the parser and the reader alike
                    String guessed = HttpUtils.guessCharset(readAll(new File(book.path), "ISO-8859-1")
                            .getBytes(Charset.forName("ISO-8859-1")));
                    book.encoding = guessed == null ? "UTF-8" : guessed;
                }
                if (!isLocal(book) && TextUtils.isEmpty(book.bookName)) {
                    nameFromBackend(book);
                }
                IChapterCollection<ChapterBook> chapters = getChapterCollection();
                // Zero chapters means no catalogue is stored. A local file is parsed, or a backend
                // book's catalogue is fetched, and the collection is reloaded. If it is still
                // empty, every lookup below returns null and the error page shows.
                if (chapters.reloadAllChapter(book.bid, true) == 0) {
                    if (isLocal(book)) {
                        new ChapterParser(mFBReader, localBook(book)).run();
                    } else {
                        fetchCatalog(book.bid);
                    }
                    chapters.reloadAllChapter(book.bid, true);
                }
                // Choice order: the chapter asked for, then the one last read, then the first by
                // order. For example, an unknown cid with readCid 12 in the catalogue opens
                // chapter 12.
                ChapterBook chapter = chapters.getChapterById(cid);
                if (chapter == null) {
                    chapter = chapters.getChapterById(book.readCid);
                }
                if (chapter == null) {
                    chapter = chapters.getChapterByOrder(0);
                }
                final ChapterBook first = chapter;
                // The stored position is read here, off the main thread. It is used only when its
                // ChapterId is the chosen chapter's c_id; otherwise the chapter opens at offset 0.
                final ZLTextFixedPosition.WithTimestamp stored = first == null ? null : Collection.getStoredPosition(first);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (first == null) {
                            mFBReader.showError();
                        } else {
                            showChapter(first, stored != null && stored.ChapterId == first.c_id ? stored.CharIndex : 0);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the Book that ChapterParser reads. An empty language becomes "zh" and an empty
     * encoding becomes UTF-8.
     */
    private Book localBook(SReaderBook book) {
        Book b = new Book(book.bid, book.path, book.bookName, book.authorName, "", book.bookType);
        b.myLanguage = TextUtils.isEmpty(book.language) ? Locale.CHINESE.getLanguage() : book.language;
        b.myEncoding = TextUtils.isEmpty(book.encoding) ? "UTF-8" : book.encoding;
        return b;
    }

    /** A book named only by its id, as a chapter link opens it, takes its name from the backend. */
    private static void nameFromBackend(SReaderBook book) {
        try {
            BookBaseBean detail = ClientFactory.getReaderGSONDefaultService().getBookInfo(book.bid)
                    .toBlocking().first().getData().getBook();
            book.bookName = detail.getBookName();
            book.authorName = detail.getAuthorName();
            book.coverUrl = detail.getCoverUrl();
        } catch (RuntimeException e) {
            // no answer: the catalogue fails alike and the reader shows its error page
        }
    }

    /**
     * Makes a synchronous call. The catalogue is saved only for a successful HTTP response with a
     * body whose RC is 0; in every other case nothing is stored.
     */
    private void fetchCatalog(long bid) {
        try {
            Response<JsonDataBaseResponse<ChapterCatalogBean>> response =
                    ClientFactory.getReaderGSONDefaultService().getChapterCatalogCall(String.valueOf(bid)).execute();
            if (response.isSuccessful() && response.body() != null && response.body().getRC() == 0) {
                getChapterCollection().saveChapterData(bid, response.body().getData());
            }
        } catch (IOException e) {
            // no catalog: the reader shows its error page
        }
    }

    /** Shows chapter from the page holding offset; a chapter not on the device is loaded first. */
    public void showChapter(final ChapterBook chapter, final int offset) {
        // Set before loading starts, so a download finishing later for an older request fails the
        // match in handleChapterLoaded.
        myChapter = chapter;
        mFBReader.showLoading(chapter);
        // A local chapter is read and shown synchronously on the calling thread, which is the main
        // thread when showChapter is reached from openBook's post.
        if (isLocal(myShelfBook)) {
            final String text = readLocalChapter(chapter);
            display(chapter, text, offset);
            return;
        }
        // The callback is registered under the book id. It may be called off the main thread, so
        // it posts handleChapterLoaded to myHandler.
        DownLoadCallBackManager.Instance().replaceCallBack(chapter.mBookId, chapter.mBookId,
                new IChapterCollection.ChapterLoadedCallback() {
                    @Override
                    public void onChapterLoaded(final long cid) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleChapterLoaded(cid, offset);
                            }
                        });
                    }
                });
        // Asks the collection to load the chapter at its urgent priority; the outcome arrives only
        // through the callback above.
        getChapterCollection().loadChapterData(chapter, ChapterCollection.T_URGENT);
    }

    private void handleChapterLoaded(long cid, int offset) {
        // Ignored when another chapter has been asked for since, or when no activity is attached.
        if (myChapter == null || myChapter.mChapterId != cid || mFBReader == null) {
            return;
        }
        ChapterBook chapter = getChapterCollection().getChapterById(cid);
        // the catalogue may have been reloaded meanwhile: the chapter asked for holds the result
        if (chapter == null || chapter.mStatus != Book.Status.load_success) {
            chapter = myChapter;
        }
        myChapter = chapter;
        // There are three outcomes. A loaded chapter whose file exists is shown. A loaded chapter
        // that cannot be read opens the pay page and is still recorded as the last chapter.
        // Anything else shows the error page.
        if (chapter.mStatus == Book.Status.load_success && chapter.mExists == 1) {
            display(chapter, readChapterFile(chapter.getPath()), offset);
        } else if (chapter.mStatus == Book.Status.load_success && !chapter.canRead()) {
            mFBReader.showPayPage(chapter);
            remember(chapter);
        } else {
            mFBReader.showError();
        }
    }

    /**
     * The view gets the new text before showText, so the screen draws this chapter; the shelf
     * record is updated afterwards.
     */
    private void display(ChapterBook chapter, String text, int offset) {
        BookTextView.setChapter(chapter, chapter.getTitle(), text, offset);
        mFBReader.showText(chapter);
        remember(chapter);
    }

    /**
     * lastOpenTime is in milliseconds; readCid is what openBook falls back to next time.
     */
    private void remember(ChapterBook chapter) {
        myShelfBook.readCid = chapter.c_id;
        myShelfBook.readChapterName = chapter.getTitle();
        myShelfBook.lastOpenTime = System.currentTimeMillis();
        Collection.insertOrUpdateSReader(myShelfBook);
    }

    /** Stores the page shown, to open there next time. */
    public void storePosition() {
        if (myChapter != null) {
            Collection.storePosition(myChapter, new ZLTextFixedPosition.WithTimestamp(0, 0,
                    BookTextView.getStartCursor().getChapterTextOffset(), System.currentTimeMillis(),
                    myChapter.myId, myChapter.c_id));
        }
    }

    /**
     * Any IOException, such as a missing file, returns "", so callers get empty text instead of an
     * exception.
     */
    private static String readAll(File file, String encoding) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                return StreamUtils.readToString(in, encoding);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** A downloaded chapter's page as plain text: one paragraph a line, without the title. */
    static String readChapterFile(String path) {
        // The first h1 block (the title) is dropped, each br and closing p becomes a newline, and
        // the other tags are stripped. For example, "<h1>Ch</h1><p>A &amp; B</p><p>C</p>" becomes
        // "A &amp; B\nC\n", then "A & B\nC" after unescape and trim.
        String html = readAll(new File(path), "UTF-8");
        html = html.replaceAll("(?s)<h1>.*?</h1>", "").replaceAll("<br/>|</p>", "\n").replaceAll("<[^>]*>", "");
        return unescape(html).trim();
    }

    private static String unescape(String text) {
        // &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" and not "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * A missing entry reads as "", so a package lacking a file yields empty text.
     */
    private static String readEntry(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        return entry == null ? "" : StreamUtils.readToString(zip.getInputStream(entry), "UTF-8");
    }

    /** An EPUB's text: its XHTML documents in the order of the package's spine, one paragraph or heading a line. */
    private static String readEpub(String path) {
        StringBuilder text = new StringBuilder();
        try {
            ZipFile zip = new ZipFile(path);
            try {
                // container.xml names the package document through its full-path attribute; with
                // no match, opf is "".
                Matcher container = Pattern.compile("full-path=[\"']([^\"']+)").matcher(readEntry(zip, "META-INF/container.xml"));
                String opf = container.find() ? container.group(1) : "";
                String pkg = readEntry(zip, opf);
                // Walks the spine's itemrefs in order, finds the manifest item with that id and
                // takes its href.
                Matcher ref = Pattern.compile("<itemref\\b[^>]*\\bidref=[\"']([^\"']+)").matcher(pkg);
                while (ref.find()) {
                    // The id is quoted so characters such as "." in it match literally.
                    Matcher item = Pattern.compile("<item\\b[^>]*\\bid=[\"']" + Pattern.quote(ref.group(1)) + "[\"'][^>]*>").matcher(pkg);
                    Matcher href = Pattern.compile("\\bhref=[\"']([^\"']+)").matcher(item.find() ? item.group() : "");
                    if (href.find()) {
                        // The href is resolved against the package document's folder: opf
                        // "OEBPS/content.opf" with href "ch1.xhtml" reads "OEBPS/ch1.xhtml". An
                        // opf with no '/' gives an empty prefix.
                        String html = readEntry(zip, opf.substring(0, opf.lastIndexOf('/') + 1) + href.group(1));
                        // Runs of whitespace collapse to single spaces first, so the source's line
                        // breaks vanish; only closing p, div and heading tags and br then become
                        // newlines.
                        html = html.replaceAll("(?s)<head\\b.*?</head>", "").replaceAll("\\s+", " ")
                                .replaceAll("(?i)</(p|div|h\\d)>|<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
                        // Spaces before a newline and blank lines after it fold into one newline.
                        // Each document ends with a newline, so the next one starts on its own
                        // line.
                        text.append(unescape(html).replaceAll(" *\n\\s*", "\n").trim()).append('\n');
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            // not a zip: nothing to show
        }
        // On an IOException partway through, the text collected so far is still returned.
        return text.toString().trim();
    }

    /** A local book's chapter: its text from its offset to the next chapter's. */
    private String readLocalChapter(ChapterBook chapter) {
        // An EPUB is rebuilt as plain text for every chapter; chapter offsets count characters of
        // that text. A text file is read in the book's encoding, or UTF-8 when none is set.
        String text = myShelfBook.bookType == BookType.LOCAL_EPUB ? readEpub(myShelfBook.path)
                : readAll(new File(myShelfBook.path), localBook(myShelfBook).myEncoding);
        // A negative offset gives the whole text.
        if (chapter.mOffset < 0) {
            return text;
        }
        ChapterBook next = getChapterCollection().getNextChapter(chapter.mOrder);
        // Both ends are clamped to the text. For example, with 1000 characters, offset 300 and the
        // next chapter at 700, the result is 300..700. With no next chapter, or one at 200 (before
        // the start), it runs to 1000. Offset 1200 gives "".
        int start = (int) Math.min(chapter.mOffset, text.length());
        int end = next == null || next.mOffset < start ? text.length() : (int) Math.min(next.mOffset, text.length());
        return text.substring(start, end);
    }

    private ViewOptions options() {
        return ZLAndroidLibrary.library().ViewOptions;
    }

    /**
     * Adds delta to the stored option and repaints so the new size shows.
     */
    private void step(ZLIntegerRangeOption option, int delta) {
        option.setValue(option.getValue() + delta);
        getViewWidget().repaint();
    }

    /** Does the work of the reader action id with its parameters. */
    public void runAction(String id, Object... params) {
        final IChapterCollection<ChapterBook> chapters = getChapterCollection();
        switch (id) {
            case "goAdjacentChapter": {
                boolean forward = (Boolean) params[0];
                // With no chapter open, next is null and the end-of-book toast shows.
                ChapterBook next = myChapter == null ? null
                        : forward ? chapters.getNextChapter(myChapter.mOrder) : chapters.getPrevChapter(myChapter.mOrder);
                if (next == null) {
                    ToastHelper.showToast(forward ? "已经是最后一章" : "已经是第一章");
                } else {
                    // turned back past a chapter's start (second parameter): the previous one opens at its last page
                    showChapter(next, params.length > 1 && (Boolean) params[1] ? Integer.MAX_VALUE : 0);
                }
                break;
            }
            case "changeChapter": {
                ChapterBook chapter = chapters.getChapterById((Long) params[0]);
                if (chapter != null) {
                    mFBReader.hideCatalog();
                    showChapter(chapter, 0);
                }
                break;
            }
            case "bookmarks": {
                Bookmark bookmark = (Bookmark) params[0];
                ChapterBook chapter = chapters.getChapterById(bookmark.ChapterId);
                if (chapter != null) {
                    mFBReader.hideCatalog();
                    showChapter(chapter, bookmark.charOffset);
                }
                break;
            }
            case "navigationto":
                // A page outside the chapter leaves the view unchanged, since gotoPage returns
                // false.
                BookTextView.gotoPage((Integer) params[0]);
                getViewWidget().repaint();
                break;
            case "night":
                // getColorProfile returns the night colours while the stored name is NIGHT.
                options().ColorProfileName.setValue(ViewOptions.NIGHT);
                getViewWidget().repaint();
                break;
            case "day":
                options().ColorProfileName.setValue(ViewOptions.DAY);
                // The optional colour changes only the day profile's background.
                if (params.length > 0) {
                    options().getDayColorProfile().BackgroundOption.setValue((ZLColor) params[0]);
                }
                getViewWidget().repaint();
                break;
            case "increaseFont":
                // Font size moves by 2 per step; line spacing below moves by 1.
                step(options().getTextStyleCollection().getBaseStyle().FontSizeOption, 2);
                break;
            case "decreaseFont":
                step(options().getTextStyleCollection().getBaseStyle().FontSizeOption, -2);
                break;
            case "increaseSpacing":
                step(options().getTextStyleCollection().getBaseStyle().LineSpaceOption, 1);
                break;
            case "decreaseSpacing":
                step(options().getTextStyleCollection().getBaseStyle().LineSpaceOption, -1);
                break;
            case "setBright":
                // A manual brightness turns off following the system.
                ZLAndroidLibrary.library().FOLLOWSYSBRIGHT.setValue(false);
                getViewWidget().setScreenBrightness((Integer) params[0]);
                break;
            case "followsysBright": {
                // Toggles following the system; when it is turned off, params[0] is applied as the
                // brightness, so it must be given then.
                boolean follow = !ZLAndroidLibrary.library().FOLLOWSYSBRIGHT.getValue();
                ZLAndroidLibrary.library().FOLLOWSYSBRIGHT.setValue(follow);
                if (follow) {
                    getViewWidget().followSystemBrightness();
                } else {
                    getViewWidget().setScreenBrightness((Integer) params[0]);
                }
                break;
            }
            case "keep_bright":
                // Toggles keeping the screen on; the activity then applies the new value.
                ZLAndroidLibrary.library().KeepScreenBright.setValue(!ZLAndroidLibrary.library().KeepScreenBright.getValue());
                mFBReader.applyKeepScreenOn();
                break;
            case "pageMode":
                // The Integer style is mapped to an animation with byStyle.
                mFBReader.PageTurningOptions.Animation.setValue(ZLViewEnums.Animation.byStyle((Integer) params[0]));
                break;
            case "show_pay":
                if (myChapter != null) {
                    mFBReader.showPayPopup(myChapter);
                }
                break;
            case "hide_pay":
                mFBReader.hidePayPopup();
                break;
            case "addInvisibleBookmark":
                addBookmark();
                break;
            case "delInvisibleBookmark": {
                Bookmark bookmark = (Bookmark) params[0];
                // The bookmark is deleted locally first, then on the backend; the backend's answer
                // and any error are ignored.
                Collection.deleteBookmark(bookmark);
                ClientFactory.getReaderGSONDefaultService().delBookMark(bookmark.BookId, bookmark.ChapterId, bookmark.charOffset)
                        .compose(ThreadTransformers.<JsonDataBaseResponse<sreader.sogou.mobile.network.BookMarkListBean>>newThreadToMainThread())
                        .subscribe(ignore(), ignore());
                break;
            }
            case "show_catalog":
                mFBReader.showCatalog();
                break;
            case "show_setting":
                mFBReader.toggleSettingBar();
                break;
            case "show_bookinfo":
                mFBReader.startActivity(new Intent(mFBReader, BookInfoActivity.class).putExtra("bid", myShelfBook.bid));
                break;
            case "exit":
                mFBReader.exit();
                break;
            default:
                break;
        }
    }

    /**
     * A no-op used as both the result handler and the error handler of backend requests.
     */
    private static <T> Action1<T> ignore() {
        return new Action1<T>() {
            @Override
            public void call(T t) {
            }
        };
    }

    private void addBookmark() {
        if (myChapter == null) {
            return;
        }
        // The bookmark sits at the page's first character; its preview is the trimmed page cut to
        // 40 characters, so a 25-character page is kept whole. An id of -1 marks it as new.
        int offset = BookTextView.getStartCursor().getChapterTextOffset();
        String page = BookTextView.getPageText().trim();
        Bookmark bookmark = new Bookmark(-1, myChapter.myId, myChapter.c_id, myChapter.getTitle(),
                page.substring(0, Math.min(40, page.length())), System.currentTimeMillis(), offset);
        Collection.saveBookmark(bookmark);
        ClientFactory.getReaderGSONDefaultService().addBookMark(bookmark.BookId, bookmark.ChapterId, offset)
                .compose(ThreadTransformers.<JsonDataBaseResponse>newThreadToMainThread())
                .subscribe(FBReaderApp.<JsonDataBaseResponse>ignore(), FBReaderApp.<Throwable>ignore());
    }
}
