package sreader.sogou.mobile.network;

import java.util.List;

/**
 * A book's catalogue: volumes with their chapters, and which chapters the user may read
 * (bookRS > 0: the whole book; otherwise chaptersRS lists the chapters' read states).
 */
public class ChapterCatalogBean {
    private int bookRS;
    private List<ChaptersRSBean> chaptersRS;
    private List<CatalogBean> catalog;

    public int getBookRS() {
        return bookRS;
    }

    public List<ChaptersRSBean> getChaptersRS() {
        return chaptersRS;
    }

    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    /** The read state of one chapter; equal by chapter id. */
    public static class ChaptersRSBean {
        private long cid;
        private int rs;

        public ChaptersRSBean(long cid) {
            this.cid = cid;
        }

        public int getRs() {
            return rs;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ChaptersRSBean && ((ChaptersRSBean) o).cid == cid;
        }

        @Override
        public int hashCode() {
            return (int) (cid ^ (cid >>> 32));
        }
    }

    /** A volume and its chapters. */
    public static class CatalogBean {
        private long vid;
        private String vname;
        private boolean isVol;
        private int vcc;
        private int vwc;
        private List<ClistBean> clist;

        public long getVid() {
            return vid;
        }

        public String getVname() {
            return vname;
        }

        public boolean isIsVol() {
            return isVol;
        }

        public int getVcc() {
            return vcc;
        }

        public int getVwc() {
            return vwc;
        }

        public List<ClistBean> getClist() {
            return clist;
        }

        /** A chapter: id, name and word count. */
        public static class ClistBean {
            private long cid;
            private String cname;
            private int cwc;

            public long getCid() {
                return cid;
            }

            public String getCname() {
                return cname;
            }

            public int getCwc() {
                return cwc;
            }
        }
    }
}
