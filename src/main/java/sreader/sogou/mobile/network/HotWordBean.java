package sreader.sogou.mobile.network;

import java.util.List;

/** The hot search words; a word with a bid opens that book. */
public class HotWordBean {
    private List<HotwordsBean> hotwords;

    public List<HotwordsBean> getHotwords() {
        return hotwords;
    }

    public static class HotwordsBean {
        private String bid;
        private String word;

        public HotwordsBean(String bid, String word) {
            this.bid = bid;
            this.word = word;
        }

        public String getBid() {
            return bid;
        }

        public String getWord() {
            return word;
        }
    }
}
