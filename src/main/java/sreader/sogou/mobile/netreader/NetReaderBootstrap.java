/*
 * Initializes the web novel translator and caches a chapter parse result at startup.
 * startTranslator configures the translator on a new background-priority thread with a
 * single-thread executor, application-bound settings, a fixed user-agent string and rules from
 * RulesProvider; init then builds the cached result without waiting for that thread.
 */
package sreader.sogou.mobile.netreader;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sogou.mobile.translator.core.NovelTranslator;
import sogou.mobile.translator.core.TranslatorSettings;
import sogou.mobile.translator.core.TranslatorSettingsImpl;

import sreader.sogou.mobile.base.SRApp;

public class NetReaderBootstrap {
    private static ChapterParseResult cachedResult;
    public static void init() {
        startTranslator();
        cachedResult = new ChapterListLoader().load();
    }

    private static void startTranslator() {
        NovelTranslator.getInstance();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final TranslatorSettings settings = new TranslatorSettingsImpl(SRApp.getApplication());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                NovelTranslator.getInstance().init(executor, settings,
                        "Mozilla/5.0 (Linux; Android 5.1.1; SM-G9280 Build/LMY47X; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.121 Mobile Safari/537.36 ");
                // Rules are pushed after init on the same thread, so they reach an already
                // configured translator.
                NovelTranslator.getInstance().updateRules(new RulesProvider());
            }
        }).start();
    }

    public static boolean isTranslatable(String url) {
        return NovelTranslator.getInstance().hasChapterRule(url);
    }

    /**
     * 对所有url都返回true
     */
    public static boolean acceptsUrl(String url) {
        return true;
    }

}
