/*
 * Exercises background features of the app under Robolectric: sharing a book from its info page,
 * the manual and Wi-Fi update checks, a font download, uploading a crash report and sending usage
 * stats. Most tests act through the UI or an app entry point, then poll with waitFor until a side
 * effect appears in a static field, in prefs, in the shadow download manager or in the request log
 * of the shared backend. The received and count helpers scan that log and match entries by their
 * leading request path.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tauth.Tencent;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.update.PackageDownloader;
import sreader.sogou.mobile.base.update.VersionConfig;
import sreader.sogou.mobile.base.update.VersionDetectHandler;
import sreader.sogou.mobile.base.update.WifiVersionDetector;
import sreader.sogou.mobile.h5.BookInfoActivity;
import sreader.sogou.mobile.h5.SreaderNativeJsInterface;
import sreader.sogou.mobile.network.FontsDownLoader;

/** J21 to J24: sharing, the version check, crash reports and usage stats. */
public class BackgroundTest extends AppTest {
    /**
     * Builds a waitFor condition that is true once a logged request starts with path and also
     * contains part anywhere, so a request to the same path without that text does not count.
     */
    private static Callable<Boolean> received(final String path, final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String entry : backend.received) {
                    if (entry.startsWith(path) && entry.contains(part)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Counts logged requests whose entry starts with path; a count taken before acting lets a test
     * tell new requests from those of earlier tests.
     */
    private static int count(String path) {
        int count = 0;
        for (String entry : backend.received) {
            if (entry.startsWith(path)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void bookSharesToQQ() throws Exception {
        // The share field is static, so it is cleared first; a share left by an earlier test would
        // otherwise end the second wait at once.
        Tencent.LAST_SHARE = null;
        Intent intent = new Intent(app, BookInfoActivity.class).putExtra("bid", 1001L);
        BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.iv_title_share));
        // The share panel is a fragment added after the click, so its view is polled for instead
        // of being looked up right away.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getWindow().getDecorView().getRootView() != null
                        && shownShare(activity) != null;
            }
        });
        click(shownShare(activity).findViewById(R.id.login_qq));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Tencent.LAST_SHARE != null;
            }
        });
        // The shared content must include the title of book 1001.
        assertTrue(Tencent.LAST_SHARE.toString().contains("星辰之海"));
    }

    /**
     * Returns the view of the fragment tagged ShareFragment, or null while that fragment is not
     * added or has no view yet.
     */
    private static android.view.View shownShare(BookInfoActivity activity) {
        android.app.Fragment share = activity.getFragmentManager().findFragmentByTag("ShareFragment");
        return share == null ? null : share.getView();
    }

    @Test
    public void updateCheckOffersTheNewVersionAndQueuesItsDownload() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        new SreaderNativeJsInterface(activity).checkUpdate();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getWindow().getDecorView().findViewById(R.id.submit_btn) != null;
            }
        });
        // A second dialog may follow with the same button id; it is confirmed only if still
        // showing, and either way exactly one download must be queued.
        click(activity.getWindow().getDecorView().findViewById(R.id.submit_btn));
        if (activity.getWindow().getDecorView().findViewById(R.id.submit_btn) != null) {
            click(activity.getWindow().getDecorView().findViewById(R.id.submit_btn));
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // Request ids are longs; count - 1 picks the newest request, here the only one.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1 + 0L));
        assertTrue(request.getUri().toString().endsWith(".apk"));
        // saved as a file, not onto the cache folder itself
        assertFalse(new java.io.File(request.getDestination().getPath()).isDirectory());
    }

    @Test
    public void onWifiTheNewVersionIsDownloadedInRanges() throws Exception {
        // The URL the update records as complete; its path matches the file put on the backend
        // below.
        final String url = "http://download.example/apk/sreader.apk";
        // Seeded random content, so the byte-for-byte comparison at the end catches any missing or
        // misordered range.
        byte[] apk = new byte[2500];
        new java.util.Random(7).nextBytes(apk);
        backend.putFile("/apk/sreader.apk", apk);
        // Reports a connected Wi-Fi network, so the automatic check runs as it would on Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiVersionDetector.setUpdateEnabled(app, true);
        AppPrefs.setAppFirstRun(false);
        startMain();
        VersionDetectHandler.getInstance(main.get()).detectVersionAuto(false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VersionConfig.hasCompletedApk(app, url);
            }
        });
        // The file at the downloader's target path must hold exactly the served bytes.
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(PackageDownloader.getTargetFile(url).toPath()));
    }

    @Test
    public void aFontIsReadyOnlyOnceItIsPublished() throws Exception {
        // A download attempt made before the font is on the backend must finish without marking it
        // ready.
        FontsDownLoader.downloadTTF();
        waitForBackgroundWork();
        assertFalse(AppPrefs.isFzlthReady());
        // The content starts with the TrueType version tag 0x00010000; the second attempt must
        // then mark the font ready.
        backend.putFile("/typeface/fzlthjw.ttf", new byte[]{0, 1, 0, 0});
        FontsDownLoader.downloadTTF();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppPrefs.isFzlthReady();
            }
        });
    }

    @Test
    public void crashOffTheMainThreadIsRecordedAndUploaded() throws Exception {
        // Taken before the crash, so uploads from earlier tests cannot satisfy the wait.
        final int uploadsBefore = count("/recv_p2pcrash.php");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("android.webkit renderer gone");
            }
        });
        // Joining means the thread has died and its uncaught exception was dispatched before
        // reports are collected.
        worker.start();
        worker.join();
        CrashHandler.getInstance().collectAndSendReports();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count("/recv_p2pcrash.php") > uploadsBefore;
            }
        });
    }

    @Test
    public void usageIsReportedToTheStatsServers() throws Exception {
        AppPrefs.setAppFirstRun(false);
        SReaderMainActivity activity = startMain();
        click(activity.findViewById(R.id.title_bar_search));
        // Pausing the activity comes before the waits; the second one looks for a stat that names
        // the activity class.
        main.pause();
        waitFor(received("/q", "BookshelfSearchClick"));
        waitFor(received("/api/v1/stat", SReaderMainActivity.class.getName()));
    }
}
