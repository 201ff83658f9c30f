/*
 * Wraps an SReaderBook so book details can travel in a Parcel, with read accessors and one setter
 * for the chapter name. The field constructor turns null strings into empty ones before building
 * the book, while the SReaderBook constructor and the Parcel path keep the book as given.
 * Parceling writes the book as a nested Parcelable and reads it back with SReaderBook's class
 * loader.
 */
package sreader.sogou.mobile.netreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

public class PiratedSreaderBookInfo implements Parcelable {
    SReaderBook book;

    public PiratedSreaderBookInfo(long bid, String bookName, String authorName, String readChapterName, String firstCidName, String coverUrl, String lastChapterName, BookType bookType) {
        book = new SReaderBook(bid, nullToEmpty(bookName), nullToEmpty(authorName), nullToEmpty(readChapterName), nullToEmpty(firstCidName), nullToEmpty(coverUrl), nullToEmpty(lastChapterName), bookType);
    }

    protected PiratedSreaderBookInfo(Parcel in) {
        // The class loader lets the Parcel find SReaderBook when it is read back.
        book = in.readParcelable(SReaderBook.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(book, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static final Parcelable.Creator<PiratedSreaderBookInfo> CREATOR = new Parcelable.Creator<PiratedSreaderBookInfo>() {
        @Override
        public PiratedSreaderBookInfo createFromParcel(Parcel source) {
            return new PiratedSreaderBookInfo(source);
        }

        @Override
        public PiratedSreaderBookInfo[] newArray(int size) {
            return new PiratedSreaderBookInfo[size];
        }
    };

    public PiratedSreaderBookInfo(SReaderBook book) {
        this.book = book;
    }

    public long getBookId() {
        return book.bid;
    }

    public String getBookName() {
        return book.bookName;
    }

    public String getAuthorName() {
        return book.authorName;
    }

    public String getReadChapterName() {
        return book.readChapterName;
    }

    public String getFirstChapterName() {
        return book.firstCidName;
    }

    public String getCoverUrl() {
        return book.coverUrl;
    }

    public BookType getBookType() {
        return book.bookType;
    }

    public SReaderBook getBook() {
        return book;
    }

    /**
     * Returns the same field as getReadChapterName.
     */
    public String getCurrentChapterName() {
        return book.readChapterName;
    }

    /**
     * Sets the read and last chapter names together; null or empty input is ignored, keeping the
     * old names.
     */
    public void setChapterName(String chapterName) {
        if (!TextUtils.isEmpty(chapterName)) {
            book.readChapterName = chapterName;
            book.lastChapterName = chapterName;
        }
    }

    @Override
    public String toString() {
        return "PiratedSreaderBookInfo{" +
                "sReaderBook=" + book +
                '}';
    }
}
