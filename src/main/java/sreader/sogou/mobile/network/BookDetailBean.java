/*
 * Pairs a book's shared data with the current user's record for that book, such as the chapter
 * last read and the VIP flag. Both parts are plain mutable beans, and each stays null until its
 * setter is called.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

public class BookDetailBean {

    private BookBaseBean book;
    private UserBean user;

    public BookDetailBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BookBaseBean getBook() {
        return book;
    }

    public void setBook(BookBaseBean book) {
        this.book = book;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A static nested class, so it can be created without an outer BookDetailBean; unlike
     * BookBaseBean, its string field has no default and starts null.
     */
    public static class UserBean {
        private long readCid;
        private String readChapterName;
        private long readChapterTime;
        private boolean isVip;

        public UserBean() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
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

        public long getReadChapterTime() {
            return readChapterTime;
        }

        public void setReadChapterTime(long readChapterTime) {
            this.readChapterTime = readChapterTime;
        }

        /**
         * The getter and setter keep the "Is" from the field name, so the property is read through
         * isIsVip rather than isVip.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }
    }
}
