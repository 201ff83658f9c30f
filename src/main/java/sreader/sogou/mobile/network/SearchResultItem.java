/*
 * Parcelable search result for one book: id, name, author, links, category, description and an
 * isOutsite flag. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, with the boolean stored as one byte. The version and pirated predicates classify the item
 * from isOutsite and bid alone.
 */
package sreader.sogou.mobile.network;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultItem implements Parcelable {

    private long bid;
    private String bookName;
    private String authorName;
    private String bookUrl;
    private String categoryName;
    private String coverUrl;
    private String description;
    private boolean isOutsite;

    /**
     * Reads in exactly the order writeToParcel writes. Adding or reordering a field means changing
     * both methods together, or every later field is read wrong.
     */
    protected SearchResultItem(Parcel in) {
        bid = in.readLong();
        bookName = in.readString();
        authorName = in.readString();
        bookUrl = in.readString();
        categoryName = in.readString();
        coverUrl = in.readString();
        description = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 0x01 or 0x00.
        isOutsite = in.readByte() != 0x00;
    }

    /**
     * Always the opposite of isPiratedVersion.
     */
    public boolean isLegalVersion(){
        return !isOutsite;
    }

    public boolean isPiratedVersion(){
        return isOutsite;
    }

    /**
     * Outside items split on bid. A positive bid such as 123 makes this true, while 0 or a
     * negative bid makes isOtherPirated true instead. Together the two cover every outside item
     * exactly once.
     */
    public boolean isSreaderPirated(){
        return isOutsite && bid > 0;
    }

    public boolean isOtherPirated(){
        return isOutsite && bid <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bid);
        dest.writeString(bookName);
        dest.writeString(authorName);
        dest.writeString(bookUrl);
        dest.writeString(categoryName);
        dest.writeString(coverUrl);
        dest.writeString(description);
        dest.writeByte((byte) (isOutsite ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        // Returns no content flags, since no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild single items and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<SearchResultItem> CREATOR = new Parcelable.Creator<SearchResultItem>() {
        @Override
        public SearchResultItem createFromParcel(Parcel in) {
            return new SearchResultItem(in);
        }

        @Override
        public SearchResultItem[] newArray(int size) {
            return new SearchResultItem[size];
        }
    };

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same value as isPiratedVersion.
     */
    public boolean isIsOutsite() {
        return isOutsite;
    }

    public void setIsOutsite(boolean isOutsite) {
        this.isOutsite = isOutsite;
    }

    @Override
    public String toString() {
        return "SearchResultItem{" +
                "bid=" + bid +
                ", bookName='" + bookName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", bookUrl='" + bookUrl + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", description='" + description + '\'' +
                ", isOutsite=" + isOutsite +
                '}';
    }
}
