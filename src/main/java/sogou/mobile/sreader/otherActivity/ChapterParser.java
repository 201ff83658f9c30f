/*
 * Splits a book into chapters on a background thread. run() reads the file as text in the book's
 * encoding, finds chapter titles with a regex loaded from resources, and records each title's
 * character offset. It then saves the list through the chapter collection and reports it to the
 * listener. Books whose language is not "zh" get one whole-text chapter without the file being
 * read. Other threads watch progress through the volatile state via isRunning and isFinished, and
 * end the work with stopParsing, which the read loop checks once per block. The listener is called
 * on this thread, not the UI thread.
 */
package sogou.mobile.sreader.otherActivity;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.ChapterBook;

import sogou.mobile.sreader.R;

/**
 * Thread that splits a book into chapters by regex and stores them. Apart from a missing file
 * or a stop, every path saves at least one chapter.
 */
public class ChapterParser extends Thread {
    Book book;
    /**
     * Written both by run() and by stopParsing() from another thread, so it is volatile;
     * isFinished counts only COMPLITE and ERROR, never STOP.
     */
    volatile ParseState state;
    String chapterPattern;
    List<ChapterBook> chapters;
    OnParseFinishListener listener;

    public enum ParseState {
        PREPARE, START, RUNNING, COMPLITE, ERROR, STOP,
    }

    public void setListener(OnParseFinishListener listener) {
        this.listener = listener;
    }

    public ChapterParser(Context context, Book book) {
        this.chapterPattern = context.getResources().getString(R.string.novel_chapter_pattern);
        this.state = ParseState.PREPARE;
        this.book = book;
    }

    public boolean isRunning() {
        return state == ParseState.RUNNING;
    }

    public boolean isFinished() {
        return state == ParseState.COMPLITE || state == ParseState.ERROR;
    }

    /**
     * The read loop sees STOP before its next read and hands the partial list to the listener
     * without saving it.
     */
    public void stopParsing() {
        state = ParseState.STOP;
        this.interrupt();
    }

    @Override
    public void run() {
        super.run();
        try {
            state = ParseState.START;
            chapters = new ArrayList<ChapterBook>();
            String lang = book.getLanguage();
            String encoding = book.getEncodingNoDetection();
            // Only books tagged "zh" are scanned; every other language gets one chapter with
            // offset -1, is marked COMPLITE and is saved, so the reader still has an entry.
            if (!TextUtils.equals("zh", lang)) { // 中文TXT以外
                state = ParseState.COMPLITE;
                ChapterBook chapter = new ChapterBook(book.getId(), "全文内容", 0, -1L);
                chapters.add(chapter);
                BookCollectionShadow.Instance().getChapterCollection()
                        .saveLocalChapterData(book.getId(), chapters);
                if (listener != null) {
                    listener.onParseFinish(chapters, state);
                }
                return;
            }
            state = ParseState.RUNNING;
            File file = new File(book.getPath());
            // A missing file ends the run in ERROR with nothing saved and no listener call.
            if (!file.exists()) {
                state = ParseState.ERROR;
                return;
            }
            // Thread.interrupted() also clears the interrupt flag, so this early exit is taken
            // only when a stop was requested and the flag is still set.
            if (state == ParseState.STOP && Thread.interrupted()) {
                if (listener != null) {
                    listener.onParseFinish(chapters, state);
                }
                return;
            }
            // Reads 1024 chars at a time. Offsets count chars, not bytes. A block's last line, which
            // may go on in the next block, is matched with that block; at the end, with nothing more.
            char[] cbuf = new char[1024];
            StringBuilder builder = new StringBuilder();
            Pattern pattern = Pattern.compile(chapterPattern);
            Matcher matcher;
            FileInputStream in = new FileInputStream(file);
            try {
                InputStreamReader reader = new InputStreamReader(in, encoding);
                int num = 0;
                int offset = 0;
                while (true) {
                    if (state == ParseState.STOP) {
                        if (listener != null) {
                            listener.onParseFinish(chapters, state);
                        }
                        return;
                    }
                    int len = reader.read(cbuf);
                    if (len == -1 && builder.length() == 0) {
                        break;
                    } else {
                        builder.append(cbuf, 0, Math.max(len, 0));
                        // Example: if the last newline in the builder is at index 999, end is 1000
                        // and the unfinished tail waits for the next block. If a block has no
                        // newline, end is 0, nothing is matched and the whole block is carried
                        // over.
                        int end = len == -1 ? builder.length() : builder.lastIndexOf("\n") + 1;
                        matcher = pattern.matcher(builder.toString()).region(0, end);
                        while (matcher.find()) {
                            String title = matcher.group();
                            if (title.length() > 50) {
                                title = title.substring(0, 50);
                            }
                            // Adding the chars already deleted turns the builder index into an
                            // absolute char offset; a match at 40 after 3000 deleted chars is
                            // stored as 3040.
                            int start = matcher.start();
                            ChapterBook chapter = new ChapterBook(book.getId(), title, num++, offset
                                    + start);
                            chapters.add(chapter);
                        }
                        // Only the unfinished line stays in the builder, and offset must grow by
                        // exactly the deleted length to stay absolute.
                        builder.delete(0, end);
                        offset += end;
                    }
                }
            } finally {
                in.close();
            }
            state = ParseState.COMPLITE;
            if (chapters.size() == 0) {
                ChapterBook chapter = new ChapterBook(book.getId(), "全文内容", 0, -1L);
                chapters.add(chapter);
            }
            BookCollectionShadow
                .Instance()
                .getChapterCollection()
                .saveLocalChapterData(book.getId(), chapters);
            if (listener != null) {
                listener.onParseFinish(chapters, state);
            }
        } catch (Exception e) {
            // Any read or decoding failure keeps the chapters found so far, adds the whole-text
            // fallback if there are none, and saves them with state ERROR.
            e.printStackTrace();
            if (chapters.size() == 0) {
                ChapterBook chapter = new ChapterBook(book.getId(), "全文内容", 0, -1L);
                chapters.add(chapter);
            }
            state = ParseState.ERROR;
            BookCollectionShadow.Instance().getChapterCollection()
                    .saveLocalChapterData(book.getId(), chapters);
            if (listener != null) {
                listener.onParseFinish(chapters, state);
            }
        }
    }
}
