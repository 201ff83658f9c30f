/*
 * Creates a fresh ChapterParseResult on every load call, runs prepareSource and then finishSource,
 * both synchronized on the loader instance, and returns that result.
 */
package sreader.sogou.mobile.netreader;

public class ChapterListLoader {
    private ChapterParseResult result;

    public ChapterParseResult load() {
        result = new ChapterParseResult();
        prepareSource();
        finishSource();
        return result;
    }

    private synchronized void prepareSource() {
    }

    private synchronized void finishSource() {
    }
}
