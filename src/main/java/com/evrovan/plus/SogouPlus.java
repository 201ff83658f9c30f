/*
 * Collects how long each activity class stays in front into one session held in static state, and
 * posts a snapshot of that session to the stats endpoint on every pause. onResume records the time
 * and may begin a fresh session; onPause pairs that time with the pause and appends the record. It
 * then serializes the packet and hands it to one background thread to send. All four public
 * methods are synchronized on the class, so the map, the list and the timestamps change under one
 * lock. The app id must be set first, since a pause without it sends nothing.
 */
package com.evrovan.plus;

import android.content.Context;

import com.evrovan.plus.model.DataPacket;
import com.evrovan.plus.model.stat.ActivityRecord;
import com.evrovan.plus.model.stat.SessionReport;
import com.evrovan.plus.net.HttpRequester;
import com.evrovan.plus.util.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sreader.sogou.mobile.network.ClientFactory;

/**
 * The analytics entry. Each activity's resume and pause make a session: the activities shown and
 * for how long. A pause posts the session so far to the stats server; a resume more than
 * SESSION_INTERVAL after the last pause starts a new session.
 */
public final class SogouPlus {
    public static final String STAT_URL = "http://plus.app.example/api/v1/stat";
    public static final int TYPE_SESSION = 2;
    static final long SESSION_INTERVAL = 30 * 1000L;

    /**
     * One thread, so packets go out one at a time in the order the pauses queued them.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    /**
     * Keyed by class name, so two live instances of one activity class share an entry and the
     * later resume overwrites the earlier time.
     */
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();
    private static List<ActivityRecord> activities = new ArrayList<ActivityRecord>();
    private static String appId;
    private static long sessionStart;
    private static long lastPause;

    private SogouPlus() {
    }

    public static synchronized void setAppId(String id) {
        appId = id;
    }

    public static synchronized boolean hasInitialized() {
        return appId != null;
    }

    public static synchronized void onResume(Context context) {
        long now = System.currentTimeMillis();
        // A sessionStart of 0 means no session yet. Example: a pause at 100000 ms and a resume at
        // 131000 ms leave a gap of 31000, over 30000, so the list is replaced.
        if (sessionStart == 0 || now - lastPause > SESSION_INTERVAL) {
            sessionStart = now;
            activities = new ArrayList<ActivityRecord>();
        }
        resumedAt.put(context.getClass().getName(), now);
    }

    public static synchronized void onPause(Context context) {
        // Removing the entry means a second pause with no resume in between finds null and sends
        // nothing.
        Long start = resumedAt.remove(context.getClass().getName());
        if (start == null || appId == null) {
            return;
        }
        long now = System.currentTimeMillis();
        lastPause = now;
        activities.add(new ActivityRecord(context.getClass().getName(), now - start));
        SessionReport report = new SessionReport();
        report.start = sessionStart;
        report.duration = now - sessionStart;
        report.interval = SESSION_INTERVAL;
        report.activities = new ArrayList<ActivityRecord>(activities);
        post(context.getApplicationContext(), new DataPacket<SessionReport>(TYPE_SESSION, now, appVersion(context), report));
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An empty version, so a failed package lookup still lets the packet go out.
            return "";
        }
    }

    private static void post(final Context context, final DataPacket<?> packet) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("appid", appId);
        // Serialized on the caller's thread under the class lock, so the bytes match the state at
        // this pause; only the HTTP call runs on the sender thread.
        final byte[] body = JsonUtil.toJson(packet).getBytes(StandardCharsets.UTF_8);
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                new HttpRequester(context).postBytes(ClientFactory.resolveUrl(STAT_URL), params, body);
            }
        });
    }
}
