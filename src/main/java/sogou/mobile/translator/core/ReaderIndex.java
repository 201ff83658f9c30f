package sogou.mobile.translator.core;

import com.dodola.rocoo.Hack;

public class ReaderIndex {
    public static final String indexPath = "reader/index.html";
    public static final String indexUrl;

    static {
        // indexUrl repeats indexPath under the asset prefix, so change both together.
        indexUrl = "file:///android_asset/reader/index.html";
    }

    public ReaderIndex() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
