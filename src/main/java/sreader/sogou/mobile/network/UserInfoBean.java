/*
 * Profile of the signed-in user. It holds experience toward the next level, remaining RP, VIP
 * status and expiry, portrait, nickname, last login time and IP, passport id, level, sign-in
 * state, login source and recently read books. Everything is plain state behind getters and
 * setters with no checks or derived values. The nested RecentBooksBean holds one book's id and
 * name and its last-read chapter id and name.
 */
package sreader.sogou.mobile.network;

import java.util.List;

public class UserInfoBean {

    /**
     * expCurrent and expNext are stored separately; no progress or percentage is computed from
     * them here.
     */
    private int expCurrent;
    private int expNext;
    private int remainRP;
    private long vipExpireTime;
    private String portraitUrl;
    private String nickname;
    private long lastLoginTime;
    private String lastLoginIp;
    private boolean isVip;
    private String passportId;
    private int level;
    private boolean isSigned;
    /**
     * 登陆来源
     */
    private String source;

    /**
     * Stays null until it is set; nothing here creates an empty list.
     */
    private List<RecentBooksBean> recentBooks;

    public int getExpCurrent() {
        return expCurrent;
    }

    public void setExpCurrent(int expCurrent) {
        this.expCurrent = expCurrent;
    }

    public int getExpNext() {
        return expNext;
    }

    public void setExpNext(int expNext) {
        this.expNext = expNext;
    }

    /**
     * The boolean accessors keep the field's "is" prefix, giving isIsSigned/setIsSigned and
     * isIsVip/setIsVip.
     */
    public boolean isIsSigned() {
        return isSigned;
    }

    public void setIsSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getRemainRP() {
        return remainRP;
    }

    public void setRemainRP(int remainRP) {
        this.remainRP = remainRP;
    }

    public String getSource(){
        return source;
    }

    public void setSource(String source){
        this.source = source;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public List<RecentBooksBean> getRecentBooks() {
        return recentBooks;
    }

    public void setRecentBooks(List<RecentBooksBean> recentBooks) {
        this.recentBooks = recentBooks;
    }

    /**
     * One recently read book, identified by bid, with the last-read chapter identified by
     * lastReadCid and named alongside.
     */
    public static class RecentBooksBean {

        private String lastReadChapterName;
        private long lastReadCid;
        private String bookName;
        private long bid;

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

        public String getLastReadChapterName() {
            return lastReadChapterName;
        }

        public void setLastReadChapterName(String lastReadChapterName) {
            this.lastReadChapterName = lastReadChapterName;
        }

        public long getLastReadCid() {
            return lastReadCid;
        }

        public void setLastReadCid(long lastReadCid) {
            this.lastReadCid = lastReadCid;
        }
    }
}
