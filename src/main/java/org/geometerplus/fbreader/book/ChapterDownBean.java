/*
 * Parcelable record of one chapter's download state that updateCacheChapter copies into cached
 * chapters by matching cid; the parcel write and read must use the same field order.
 */
package org.geometerplus.fbreader.book;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterDownBean implements Parcelable{
    public final long bid;
    public final long cid;
    public String path;
    /**
     * Numeric access code that updateCacheChapter turns into a ReadReason.
     */
    public int access;
    /**
     * Copied into the chapter's mExists, where 1 lets a download task use the file already on
     * disk.
     */
    public int exists;
    /**
     * Not taken by the constructor, so it starts at 0 unless set afterwards.
     */
    public int downStatus = 0;
    public String chapterTitle;
    public int order;

    ChapterDownBean(long bid, long cid, String path, int access, int exists, String chapterTitle , int order) {
        this.bid = bid;
        this.cid = cid;
        this.path = path;
        this.access = access;
        this.exists = exists;
        this.chapterTitle = chapterTitle;
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bid);
        dest.writeLong(cid);
        dest.writeString(path);
        dest.writeInt(access);
        dest.writeInt(exists);
        dest.writeInt(downStatus);
        dest.writeString(chapterTitle);
        dest.writeInt(order);
    }

    /**
     * Reads bid, cid, path, access, exists, downStatus, title and order in exactly the order
     * writeToParcel writes them; changing one side requires the same change on the other.
     */
    public static final Creator<ChapterDownBean> CREATOR = new Creator<ChapterDownBean>() {
        @Override
        public ChapterDownBean createFromParcel(Parcel source) {
            long bid = source.readLong();
            long cid = source.readLong();
            String path = source.readString();
            int access = source.readInt();
            int exists = source.readInt();
            // The constructor does not take it, so it is set on the copy after construction.
            int downStatus = source.readInt();
            String chapterTitle = source.readString();
            int order = source.readInt();
            ChapterDownBean bean = new ChapterDownBean(bid, cid, path, access, exists,chapterTitle,order);
            bean.downStatus = downStatus;
            return bean;
        }

        @Override
        public ChapterDownBean[] newArray(int size) {
            return new ChapterDownBean[size];
        }
    };

}
