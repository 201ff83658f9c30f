package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.Test;
import org.robolectric.Robolectric;

import sogou.mobile.sreader.otherActivity.ScanNovelActivity;
import sreader.sogou.mobile.base.prefs.AppPrefs;

/** J20: the shelf's import finds a txt file on storage, adds it, and the reader shows its chapters. */
public class LocalImportTest extends AppTest {
    private static SReaderBook localBook() {
        for (SReaderBook book : BookCollectionShadow.Instance().getVisibleCacheBooks()) {
            if (book.bookType == BookType.LOCAL_TXT) {
                return book;
            }
        }
        return null;
    }

    @Test
    public void importsATextFileAndReadsItsChapters() throws Exception {
        // a GBK file with a dot in its name, its second heading across the parser's first 1024 chars
        File txt = new File(Environment.getExternalStorageDirectory(), "novels/雨夜.上.txt");
        txt.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 3; chapter++) {
            while (chapter == 2 && text.length() < 1022) {
                text.append(text.length() < 1021 ? "雨" : "\n");
            }
            text.append("第" + chapter + "章 雨夜之" + chapter + "\n");
            for (int i = 0; i < 40; i++) {
                text.append("雨一直下，第" + chapter + "章的第" + i + "行。\n");
            }
        }
        Writer out = new OutputStreamWriter(new FileOutputStream(txt), "GBK");
        out.write(text.toString());
        out.close();
        // a txt under the size limit and a file of another type are not offered
        new FileOutputStream(new File(txt.getParentFile(), "短篇.txt")).close();
        FileOutputStream other = new FileOutputStream(new File(txt.getParentFile(), "说明.doc"));
        other.write(new byte[8192]);
        other.close();
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity main = startMain();
        click(main.findViewById(R.id.title_bar_menu));
        clickText(main.getWindow().getDecorView(), "本地导入");
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanNovelActivity.class.getName(), scan.getComponent().getClassName());
        final ScanNovelActivity activity = Robolectric.buildActivity(ScanNovelActivity.class, scan).setup().get();
        runFor(700);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), "雨夜.上") != null;
            }
        });
        assertNull(find(activity.getWindow().getDecorView(), "短篇"));
        assertNull(find(activity.getWindow().getDecorView(), "说明"));
        View popSubmit = activity.getWindow().getDecorView().findViewById(R.id.submit_btn);
        if (popSubmit != null) {
            click(popSubmit);
        }
        click(activity.findViewById(R.id.title_subhead));
        click(activity.findViewById(R.id.import_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return localBook() != null;
            }
        });
        Intent read = new Intent(app, FBReader.class);
        org.geometerplus.android.fbreader.api.FBReaderIntents.putSBookExtra(read, localBook());
        final FBReader reader = Robolectric.buildActivity(FBReader.class, read).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("第1章 雨夜之1");
            }
        });
        click(reader.findViewById(R.id.reader_tool_nextchapter));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getViewWidget().getText().toString().contains("第2章 雨夜之2");
            }
        });
        assertNotNull(localBook().path);
    }
}
