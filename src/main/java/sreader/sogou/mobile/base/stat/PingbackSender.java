package sreader.sogou.mobile.base.stat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.db.athena.PingbackTable;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.HttpService;

/**
 * Usage stats. Events are recorded in PingbackTable (a count, or a value) and sent to the
 * backend's pingback call as a JSON array of {name, count, value}; a sent row is removed unless it
 * is permanent. sendImmediately sends at once, sendIfDue at most once a SEND_INTERVAL.
 */
public final class PingbackSender {
    private static final String TAG = "PingbackSender";
    static final long SEND_INTERVAL = 24 * 60 * 60 * 1000L;
    private static final String KEY_LAST_SENT = "pingback_last_sent";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile HttpService service;

    private PingbackSender() {
    }

    private static ContentResolver resolver() {
        return SRApp.getApplication().getContentResolver();
    }

    private static synchronized void record(String name, String value, boolean add, boolean permanent) {
        ContentResolver cr = resolver();
        Cursor c = cr.query(PingbackTable.CONTENT_URI, PingbackTable.COLUMN_PROJECTION,
                PingbackTable.COLUMN_NAME + "=?", new String[]{name}, null);
        try {
            ContentValues values = new ContentValues();
            values.put(PingbackTable.COLUMN_NAME, name);
            values.put(PingbackTable.COLUMN_PERMANENT, permanent ? 1 : 0);
            if (c != null && c.moveToFirst()) {
                long id = c.getLong(0);
                if (value == null) {
                    values.put(PingbackTable.COLUMN_COUNT, Math.max(0, c.getInt(2)) + 1);
                } else if (add) {
                    long old = c.isNull(3) ? 0 : Long.parseLong(c.getString(3));
                    values.put(PingbackTable.COLUMN_VALUE, String.valueOf(old + Long.parseLong(value)));
                } else {
                    values.put(PingbackTable.COLUMN_VALUE, value);
                }
                cr.update(PingbackTable.CONTENT_URI, values, PingbackTable.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            } else {
                if (value == null) {
                    values.put(PingbackTable.COLUMN_COUNT, 1);
                } else {
                    values.put(PingbackTable.COLUMN_VALUE, value);
                }
                cr.insert(PingbackTable.CONTENT_URI, values);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** Counts one event and sends what is recorded now. */
    public static void sendImmediately(String name) {
        record(name, null, false, false);
        send();
    }

    /** Counts one event, sent with the next batch. */
    public static void countPingback2(Context context, String name) {
        record(name, null, false, false);
    }

    /** Counts one event; a permanent one is kept and sent again with every batch. */
    public static void sendPingback(Context context, String name, boolean permanent) {
        record(name, null, false, permanent);
    }

    /** Records a value for the event, replacing the one before. */
    public static void recordValue(Context context, String name, String value) {
        record(name, value, false, false);
    }

    /** Adds millis to the event's recorded duration. */
    public static void recordDuration(Context context, String name, long millis) {
        record(name, String.valueOf(millis), true, false);
    }

    /**
     * Sends one event with its value at once; if that fails the value is recorded for the next
     * batch. onSent or onFailed runs after, when given.
     */
    public static void sendImmediateWithFallback(final Context context, final String name, final String value,
            final Runnable onSent, final Runnable onFailed) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray events = new JSONArray();
                try {
                    events.put(new JSONObject().put("name", name).put("count", 1).put("value", value));
                } catch (JSONException e) {
                    return;
                }
                if (post(events)) {
                    if (onSent != null) {
                        onSent.run();
                    }
                } else {
                    recordValue(context, name, value);
                    if (onFailed != null) {
                        onFailed.run();
                    }
                }
            }
        });
    }

    /** Sends what is recorded when the last batch went out SEND_INTERVAL ago or more. */
    public static void sendIfDue(Context context) {
        long last = AppPrefs.getLong2(KEY_LAST_SENT, context, 0L);
        if (System.currentTimeMillis() - last >= SEND_INTERVAL) {
            send();
        }
    }

    /** The session changed: the next send builds its client anew. */
    public static void reset() {
        service = null;
    }

    private static void send() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                sendRecorded();
            }
        });
    }

    private static void sendRecorded() {
        ContentResolver cr = resolver();
        Cursor c = cr.query(PingbackTable.CONTENT_URI, PingbackTable.COLUMN_PROJECTION, null, null, null);
        if (c == null) {
            return;
        }
        JSONArray events = new JSONArray();
        List<String[]> sent = new ArrayList<String[]>();
        try {
            while (c.moveToNext()) {
                JSONObject event = new JSONObject().put("name", c.getString(1)).put("count", c.getInt(2));
                if (!c.isNull(3)) {
                    event.put("value", c.getString(3));
                }
                events.put(event);
                if (c.getInt(4) == 0) {
                    sent.add(new String[]{c.getString(0), String.valueOf(c.getInt(2)), c.isNull(3) ? null : c.getString(3)});
                }
            }
        } catch (JSONException e) {
            return;
        } finally {
            c.close();
        }
        if (events.length() == 0 || !post(events)) {
            return;
        }
        synchronized (PingbackSender.class) {
            for (String[] row : sent) {
                if (unchanged(cr, row)) {
                    cr.delete(PingbackTable.CONTENT_URI, PingbackTable.COLUMN_ID + "=?", new String[]{row[0]});
                }
            }
        }
        AppPrefs.putLong(KEY_LAST_SENT, System.currentTimeMillis(), SRApp.getApplication());
    }

    private static boolean unchanged(ContentResolver cr, String[] row) {
        Cursor c = cr.query(PingbackTable.CONTENT_URI, PingbackTable.COLUMN_PROJECTION,
                PingbackTable.COLUMN_ID + "=?", new String[]{row[0]}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst() && String.valueOf(c.getInt(2)).equals(row[1])
                    && (c.isNull(3) ? row[2] == null : c.getString(3).equals(row[2]));
        } finally {
            c.close();
        }
    }

    private static boolean post(JSONArray events) {
        try {
            HttpService s = service;
            if (s == null) {
                s = ClientFactory.getReaderStrDefaultService();
                service = s;
            }
            Response<String> response = s.sendPingback(events.toString()).execute();
            return response.isSuccessful();
        } catch (Exception e) {
            Logger.warn(TAG, "pingback not sent: " + e.getMessage());
            return false;
        }
    }
}
