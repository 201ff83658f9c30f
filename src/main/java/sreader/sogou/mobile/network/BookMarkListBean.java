/*
 * Carries a list of bookmarks, each entry recording the book id, chapter id and name, an offset
 * within the chapter, a preview text and the time it was added. The outer list is null until
 * setPageList is called. getPageList returns the stored list itself, so edits by callers change
 * this bean.
 */
package sreader.sogou.mobile.network;

import com.dodola.rocoo.Hack;

import java.util.List;

public class BookMarkListBean {

    private List<PageListBean> pageList;

    public BookMarkListBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * A static nested bean with no defaults: its strings start null and its numbers start at zero,
     * and its setters store values without checks.
     */
    public static class PageListBean {
        private long cid;
        private String chapterName;
        private int offset;
        private String hintContent;
        private long bid;
        private long insertTime;

        public PageListBean() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public long getBid() {
            return bid;
        }

        public void setBid(long bid) {
            this.bid = bid;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public String getHintContent() {
            return hintContent;
        }

        public void setHintContent(String hintContent) {
            this.hintContent = hintContent;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * Stores the offset as given; there is no range check, so negative values are kept.
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
