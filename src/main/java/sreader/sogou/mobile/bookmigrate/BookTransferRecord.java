/*
 * Plain data holder for one migrated book, with a public no-argument constructor and a getter and
 * setter for each field. The fields are package-private, so code in this package can also read and
 * write them directly. No accessor validates or converts its value.
 */
package sreader.sogou.mobile.bookmigrate;

/**
 * 迁移书籍记录
 */
public class BookTransferRecord {
    /**
     * Numeric fields start at 0 and String fields at null until set. Nothing here checks ranges,
     * so a negative size or progress is stored as given.
     */
    long bookId;
    String bookName;
    String authorName;
    String coverUrl;
    String filePath;
    String sourceUrl;
    String category;//类型
    String publisher;//出版商
    long fileSize;//文件大小
    /**
     * Stored as a plain int. The class neither defines its scale nor checks it against
     * totalChapters.
     */
    int readProgress;//阅读进度
    int totalChapters;//总chapter数量
    /**
     * This and the other time fields are plain longs whose unit and epoch the class does not fix.
     */
    long lastReadTime;//上次阅读时间
    String lastChapter;
    String tag;//tag信息
    long addTime;
    String groupName;
    String remark;
    long updateTime;
    long createTime;
    /**
     * Kept as text. Nothing here computes it or checks it against the file at filePath.
     */
    String md5;
    long syncVersion;//同步版本号

    /**
     * Creates an empty record with every field at its Java default, to be filled in through the
     * setters.
     */
    public BookTransferRecord() {
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSyncVersion() {
        return syncVersion;
    }

    public void setSyncVersion(long syncVersion) {
        this.syncVersion = syncVersion;
    }
}
