/*
 * Enumerates the two load targets: chapter text or the chapter directory.
 */
package sreader.sogou.mobile.netreader;

public enum LoadMode {
    LOAD_TEXT,
    LOAD_DIRECTORY,
}
