/*
 * Holds one book's catalogue data together with the current user's reading position and two local
 * sync flags, as a plain mutable bean with a getter and setter per field. Nothing is computed or
 * checked: each setter stores its argument as given and each getter returns the stored value.
 * Paired fields, such as an id and its name or a state code and its label, stay consistent only if
 * callers set both.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class BookBaseBean {
    private long bid;//书id
    /**
     * String fields start as empty strings, so a bean built with the no-argument constructor
     * returns "" rather than null from their getters; a setter called with null still stores null.
     */
    private String bookName = "";//书名
    private int bookWordCount;//书总字数
    private String coverUrl = "";//书封面
    private long authorId;//作者id
    private String authorName = "";//作者名称
    private String authorizerName = "";//作者全名
    private int readType;//阅读方式
    private int buyType;//购买方式
    private int rp;//剩余搜狗币

    /**
     * The numeric state and its display text are separate fields, and changing one does not update
     * the other.
     */
    private int updateState;//更新状态
    private String updateStateName = "";//更新状态
    private long firstCid;//第一章id
    private String firstChapterName = "";//第一章名称
    private long lastCid;//最新章id
    private String lastChapterName = "";//最新章名称
    private long lastChapterTime;//更新时间
    private long onlineTime;//上架时间
    private String description = "";//书说明
    private long categoryId;//种类id
    private String categoryName = "";//种类名称
    /**
     * Unlike the string fields, tags has no default and is null until setTags is called.
     */
    private List<String> tags;//标签

    //用户自定义
    private long readCid;//当前阅读章id
    private String readChapterName = "";//当前阅读章名称
    /**
     * No range is enforced on the reading position: readOffset and readProgress keep whatever
     * values callers pass, including negatives.
     */
    private int readOffset;//章节偏移
    private long readTime;//阅读更新时间
    private double readProgress;//阅读进度

    // 是否手动同步
    private boolean manualSync = false;

    // 是否更新
    private boolean updateFlag = false;

    /**
     * The branch never runs because Boolean.FALSE unboxes to false; it exists only so the class
     * refers to Hack, and every constructor shown here repeats the same pattern.
     */
    public BookBaseBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * updateFlag and manualSync both start false and change only through their setters.
     */
    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean isManualSync() {
        return manualSync;
    }

    public void setManualSync(boolean manualSync) {
        this.manualSync = manualSync;
    }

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

    public int getBookWordCount() {
        return bookWordCount;
    }

    public void setBookWordCount(int bookWordCount) {
        this.bookWordCount = bookWordCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorizerName() {
        return authorizerName;
    }

    public void setAuthorizerName(String authorizerName) {
        this.authorizerName = authorizerName;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getRp() {
        return rp;
    }

    public void setRp(int rp) {
        this.rp = rp;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public String getUpdateStateName() {
        return updateStateName;
    }

    public void setUpdateStateName(String updateStateName) {
        this.updateStateName = updateStateName;
    }

    public long getFirstCid() {
        return firstCid;
    }

    public void setFirstCid(long firstCid) {
        this.firstCid = firstCid;
    }

    public String getFirstChapterName() {
        return firstChapterName;
    }

    public void setFirstChapterName(String firstChapterName) {
        this.firstChapterName = firstChapterName;
    }

    public long getLastCid() {
        return lastCid;
    }

    public void setLastCid(long lastCid) {
        this.lastCid = lastCid;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public long getLastChapterTime() {
        return lastChapterTime;
    }

    public void setLastChapterTime(long lastChapterTime) {
        this.lastChapterTime = lastChapterTime;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getReadCid() {
        return readCid;
    }

    public void setReadCid(long readCid) {
        this.readCid = readCid;
    }

    public String getReadChapterName() {
        return readChapterName;
    }

    public void setReadChapterName(String readChapterName) {
        this.readChapterName = readChapterName;
    }

    public int getReadOffset() {
        return readOffset;
    }

    public void setReadOffset(int readOffset) {
        this.readOffset = readOffset;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public double getReadProgress() {
        return readProgress;
    }

    /**
     * Accepts any double, including NaN; this class does not fix whether progress is a fraction or
     * a percentage.
     */
    public void setReadProgress(double readProgress) {
        this.readProgress = readProgress;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this bean's
     * tags; the result may be null.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
