/*
 * Maps each book or chapter kind to a fixed integer code and parcels it as that code alone.
 * getBookType turns a code back into a constant, so every constant round-trips through a Parcel.
 */
package org.geometerplus.fbreader.book;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于判断章节的类型,例如本地书章节或者免费书,预构建,推荐书,包月书
 */
public enum BookType implements Parcelable {
    LOCAL_PDF(-3),
    LOCAL_EPUB(-2),
    LOCAL_TXT(-1),
    LOCAL_UNKOWN(0),
    NET(1),
    PREBUILD(2),
    RECOMMEND(3),
    PLUS(4),      //包月的
    PIRATE_OUTER(10),
    PIRATE_INNER(11);

    public static final Parcelable.Creator<BookType> CREATOR = new Parcelable.Creator<BookType>() {
        @Override
        public BookType createFromParcel(Parcel in) {
            return getBookType(in.readInt());
        }

        public BookType[] newArray(int size) {
            return new BookType[size];
        }
    };
 
    public final int type;

    private BookType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    public int getType() {
        return this.type;
    }

    /**
     * Each of the ten codes maps back to its constant. Any other code falls back to NET, e.g. 5 or
     * 12 both yield NET, so an unknown parcel value never throws.
     */
    public static BookType getBookType(int type){
        switch (type){
            case -1:
                return LOCAL_TXT;
            case -2:
                return LOCAL_EPUB;
            case -3:
                return LOCAL_PDF;
            case 0:
                return LOCAL_UNKOWN;
            case 1:
                return NET;
            case 2:
                return PREBUILD;
            case 3:
                return RECOMMEND;
            case 4:
                return PLUS;
            case 10:
                return PIRATE_OUTER;
            case 11:
                return PIRATE_INNER;
        }
        return NET;
    }
}
