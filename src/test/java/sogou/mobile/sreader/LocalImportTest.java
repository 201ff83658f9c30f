/*
 * Checks importing local books from external storage. Each test writes a book file, goes from the
 * main screen's menu to the scan screen, imports what it lists, then opens the book in the reader
 * and waits for chapter text. importFromStorage holds the shared path and also asserts that the
 * decoy files are not listed; localBook finds the imported book in the shelf cache by its type.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.Test;
import org.robolectric.Robolectric;

import sogou.mobile.sreader.otherActivity.ScanNovelActivity;
import sreader.sogou.mobile.base.prefs.AppPrefs;

/** J20: the shelf's import finds a txt or an epub file on storage, adds it, and the reader shows its chapters. */
public class LocalImportTest extends AppTest {
    /**
     * Gives the first visible txt book; the text test expects it to be the one just imported.
     */
    private static SReaderBook localBook() {
        return localBook(BookType.LOCAL_TXT);
    }

    /**
     * Returns the first visible shelf book of the given type, or null while none is shelved; the
     * import wait polls this.
     */
    private static SReaderBook localBook(BookType type) {
        for (SReaderBook book : BookCollectionShadow.Instance().getVisibleCacheBooks()) {
            if (book.bookType == type) {
                return book;
            }
        }
        return null;
    }

    /** Imports every book that the shelf's local import lists, once it lists name, and gives the shelf. */
    private SReaderMainActivity importFromStorage(final String name, final BookType type) throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity main = startMain();
        click(main.findViewById(R.id.title_bar_menu));
        clickText(main.getWindow().getDecorView(), "本地导入");
        // The menu item starts the scan screen by intent, so the test builds that activity itself
        // from the recorded intent.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanNovelActivity.class.getName(), scan.getComponent().getClassName());
        final ScanNovelActivity activity = Robolectric.buildActivity(ScanNovelActivity.class, scan).setup().get();
        // Lets the scan run before the test polls for the listed name.
        runFor(700);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), name) != null;
            }
        });
        // The two decoy files written by the text test must not be listed.
        assertNull(find(activity.getWindow().getDecorView(), "短篇"));
        assertNull(find(activity.getWindow().getDecorView(), "说明"));
        // A dialog may cover the list; its confirm button is clicked only when present.
        View popSubmit = activity.getWindow().getDecorView().findViewById(R.id.submit_btn);
        if (popSubmit != null) {
            click(popSubmit);
        }
        // The subhead and then the import button are clicked; the wait ends once a book of the
        // given type is on the shelf.
        click(activity.findViewById(R.id.title_subhead));
        click(activity.findViewById(R.id.import_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return localBook(type) != null;
            }
        });
        return main;
    }

    @Test
    public void importsATextFileAndReadsItsChapters() throws Exception {
        // a GBK file with a dot in its name, its second heading across the parser's first 1024 chars
        File txt = new File(Environment.getExternalStorageDirectory(), "novels/雨夜.上.txt");
        txt.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        // Before chapter 2 the text is padded with 雨 to 1021 chars, then a newline at index 1021,
        // so the second heading starts at index 1022 and runs past index 1024; chapter 1 comes to
        // 599 chars, well under the padding target.
        for (int chapter = 1; chapter <= 3; chapter++) {
            while (chapter == 2 && text.length() < 1022) {
                text.append(text.length() < 1021 ? "雨" : "\n");
            }
            text.append("第" + chapter + "章 雨夜之" + chapter + "\n");
            for (int i = 0; i < 40; i++) {
                text.append("雨一直下，第" + chapter + "章的第" + i + "行。\n");
            }
        }
        // Written in GBK, so the chapter text matches only if the reader decodes the file as GBK.
        Writer out = new OutputStreamWriter(new FileOutputStream(txt), "GBK");
        out.write(text.toString());
        out.close();
        // a txt under the size limit and a file of another type are not offered
        new FileOutputStream(new File(txt.getParentFile(), "短篇.txt")).close();
        FileOutputStream other = new FileOutputStream(new File(txt.getParentFile(), "说明.doc"));
        other.write(new byte[8192]);
        other.close();
        // The listed name drops the .txt extension but keeps the inner dot.
        importFromStorage("雨夜.上", BookType.LOCAL_TXT);
        Intent read = new Intent(app, FBReader.class);
        // Opened by an intent that carries the shelf record, not by tapping the shelf.
        org.geometerplus.android.fbreader.api.FBReaderIntents.putSBookExtra(read, localBook());
        final FBReader reader = Robolectric.buildActivity(FBReader.class, read).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("第1章 雨夜之1");
            }
        });
        // Reaching chapter 2 depends on the split found across the 1024-char boundary.
        click(reader.findViewById(R.id.reader_tool_nextchapter));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("第2章 雨夜之2");
            }
        });
        // The shelved record must keep the file path.
        assertNotNull(localBook().path);
    }

    @Test
    public void opensAnEpubAsItsTextInSpineOrder() throws Exception {
        File epub = new File(Environment.getExternalStorageDirectory(), "novels/山行.epub");
        epub.getParentFile().mkdirs();
        // Page template for title, heading and one paragraph, with heading and paragraph on their
        // own lines.
        String page = "<?xml version=\"1.0\"?><html><head><title>%s</title></head><body>\n  <h2>%s</h2>\n  <p>%s</p>\n</body></html>";
        byte[] cover = new byte[4096];
        new Random(1).nextBytes(cover);
        // the zip holds the second chapter before the first: the spine gives the order
        String[][] entries = {
                {"mimetype", "application/epub+zip"},
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>"},
                {"OEBPS/b.xhtml", String.format(page, "b", "第二回 下山", "天色已晚。")},
                {"OEBPS/a.xhtml", String.format(page, "a", "第一回 上山", "山路&amp;石阶。")},
                {"OEBPS/content.opf", "<package><manifest><item id=\"b\" href=\"b.xhtml\"/><item href=\"a.xhtml\" id=\"a\"/>"
                        + "<item id=\"cover\" href=\"cover.png\"/></manifest><spine><itemref idref=\"a\"/><itemref idref=\"b\"/></spine></package>"},
                {"OEBPS/cover.png", null}};
        // A null text marks the entry that gets the cover bytes; the others are written as UTF-8.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub));
        for (String[] entry : entries) {
            zip.putNextEntry(new ZipEntry(entry[0]));
            zip.write(entry[1] == null ? cover : entry[1].getBytes("UTF-8"));
        }
        zip.close();
        SReaderMainActivity main = importFromStorage("山行", BookType.LOCAL_EPUB);
        // Unlike the txt test, the book is opened with the intent that tapBook returns for its
        // shelf id.
        final FBReader reader = Robolectric.buildActivity(FBReader.class, tapBook(main, localBook(BookType.LOCAL_EPUB).bid)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("第一回 上山");
            }
        });
        String text = reader.getViewWidget().getText().toString();
        // The expected text follows spine order, puts each heading and paragraph on its own line
        // and decodes &amp; to &; the full text is the failure message.
        assertTrue(text, text.contains("第一回 上山\n山路&石阶。\n第二回 下山\n天色已晚。"));
    }
}
