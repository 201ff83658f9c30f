/*
 * Singleton whose isAllowed returns false for every URI. Its nested NoopRunnable does nothing and
 * is queued by AthenaConfigCache as an init task.
 */
package sreader.sogou.mobile.base.athena;

import java.util.ArrayList;
import java.util.List;

public class HostFilter {

    private static final String hosts[] = {
            "m.search.example",
            "wap.search.example"
            };

    private static final HostFilter instance = new HostFilter();

    private List<String> entries = createEntries();

    private HostFilter() {
    }

    public static HostFilter getInstance() {
        return instance;
    }

    /**
     * The argument is ignored, so null also returns false.
     */
    public boolean isAllowed(final String uri) {
        return false;
    }

    private List<String> createEntries() {
        return new ArrayList<>();
    }

    static class NoopRunnable implements Runnable {

        @Override
        public void run() {
        }// end run

    }
}
