/*
 * Names each cache folder and its parent folder. A type's directory is its ancestors' labels
 * joined by separators, so CACHE and IMAGE sit directly under the root and all others nest inside
 * cache.
 */
package sreader.sogou.mobile.base.cache;

public enum CacheType {

    CACHE("cache", null),
    APK_DOWNLOAD("apk", CACHE),
    LAST_MODIFIED("lastmodified", CACHE),
    FILE_CONTENT("filecontent", CACHE),
    COOKIE("cookie", CACHE),
    NET_DATA("netdata", CACHE),
    IMAGE("image", null),
    RSS_CACHE("RssCache", CACHE),
	NOVEL("novel", CACHE);

    private final String label;
    private final CacheType parent;


    private CacheType(String label, CacheType parent) {
        this.label = label;
        this.parent = parent;
    }

    /**
     * Exact, case-sensitive linear match: "RssCache" matches but "rsscache" does not. Returns null
     * when nothing matches.
     */
    public static CacheType fromLabel(String label) {
        for (CacheType type : values()) {
            if (type.label.equals(label)) {
                return type;
            }
        }
        return null;
    }

    public CacheType getParent() {
        return parent;
    }

    @Override
    public String toString() {
        // CacheDir uses this label as the directory name.
        return label;
    }
}
