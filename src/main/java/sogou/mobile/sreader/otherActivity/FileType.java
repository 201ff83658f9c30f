/*
 * Maps a book file to one of three supported formats, or OTHER, by its extension, and turns an
 * extension string into the reader's BookType. fromFile tests the constants in declaration order.
 * toBookType first resolves a constant and then switches it to the matching local book type.
 */
package sogou.mobile.sreader.otherActivity;

import java.io.File;

import org.geometerplus.fbreader.book.BookType;

public enum FileType {
    TEXT("txt"),
    EPUB("epub"),
    PDF("pdf"),
    OTHER("");
    /**
     * Lowercase suffix without the dot. OTHER's is empty, so a name that ends in a bare dot also
     * resolves to OTHER.
     */
    private String extension;

    private FileType(String extension) {
        this.extension = extension;
    }

    /**
     * Compares everything after the last dot, ignoring case. Names with no dot give OTHER.
     */
    public static FileType fromFile(File file) {
        for (FileType type : FileType.values()) {
            String name = file.getName();
            int pos = name.lastIndexOf(".");
            if (pos != -1 && pos < name.length()
                    && name.substring(pos + 1).equalsIgnoreCase(type.getExtension())) {
                return type;
            }
        }
        return OTHER;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Expects the extension without a dot and matches case-insensitively: "EPUB" gives LOCAL_EPUB,
     * while ".txt" or null matches no constant and gives LOCAL_UNKOWN.
     */
    public static BookType toBookType(String extension) {
        FileType tmpType = OTHER;
        for (FileType type : FileType.values()) {
            if (type.getExtension().equalsIgnoreCase(extension)) {
                tmpType = type;
            }
        }
        BookType bookType = BookType.LOCAL_TXT;
        switch (tmpType) {
            case TEXT:
                bookType = BookType.LOCAL_TXT;
                break;
            case EPUB:
                bookType = BookType.LOCAL_EPUB;
                break;
            case PDF:
                bookType = BookType.LOCAL_PDF;
                break;
            case OTHER:
                bookType = BookType.LOCAL_UNKOWN;
                break;
            default:
                bookType = BookType.LOCAL_TXT;
                break;
        }
        return bookType;
    }
}
