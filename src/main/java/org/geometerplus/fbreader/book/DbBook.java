/*
 * Builds a book as the store keeps it: the file, encoding, language and author line are set at
 * construction, while tags, uids, labels, series and progress are added afterwards through the add
 * and set methods. convert2Book copies only part of this state into a Book.
 */
package org.geometerplus.fbreader.book;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.util.RationalNumber;

/** A book as the store keeps it: file, metadata, tags, series, uids, labels and progress. */
public class DbBook extends AbstractBook {
    public final ZLFile File;
    public String myEncoding;
    public String myLanguage;
    public String myAuthors;
    public boolean HasBookmark;
    /**
     * The three lists are final and start empty, so only the add methods make them grow.
     */
    public final List<Tag> myTags = new ArrayList<Tag>();
    public final List<UID> myUids = new ArrayList<UID>();
    public final List<Label> myLabels = new ArrayList<Label>();
    public SeriesInfo mySeriesInfo;
    public RationalNumber myProgress;

    public DbBook(long id, ZLFile file, String title, String encoding, String language, String author) {
        super(id, title);
        File = file;
        myEncoding = encoding;
        myLanguage = language;
        myAuthors = author;
    }

    public void addTag(Tag tag) {
        // Skips a null tag and any tag already present, judged by equals.
        if (tag != null && !myTags.contains(tag)) {
            myTags.add(tag);
        }
    }

    public void setSeriesInfo(SeriesInfo info) {
        mySeriesInfo = info;
    }

    public void addUid(String type, String id) {
        // Skips the uid when either part is null, but adds duplicates.
        if (type != null && id != null) {
            myUids.add(new UID(type, id));
        }
    }

    public void addLabel(Label label) {
        // Adds without any check, so it accepts null and repeated labels.
        myLabels.add(label);
    }

    public void setProgress(RationalNumber progress) {
        myProgress = progress;
    }

    /**
     * Copies the id, file path, title, authors, encoding and language, passes an empty string and
     * LOCAL_UNKOWN as the last two arguments, and leaves out tags, uids, labels, series, progress
     * and HasBookmark. A null file gives a null path.
     */
    public Book convert2Book() {
        final Book book = new Book(myId, File == null ? null : File.getPath(), myTitle, myAuthors, "",
                BookType.LOCAL_UNKOWN);
        book.myEncoding = myEncoding;
        book.myLanguage = myLanguage;
        return book;
    }
}
