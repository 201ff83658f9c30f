/*
 * Caches remote config values per ConfigKey: string lists and byte payloads read from
 * AthenaDatasTable. Lists load either on the calling thread or on a single-thread executor, and
 * byte payloads load lazily on first request. refreshAll runs a network sync for every key on a
 * scheduled thread. It then reloads every cached list (plus APP_LIST) and every cached byte entry,
 * queues the init tasks on a second single-thread executor, and broadcasts completion to the app's
 * own package. applyDatabaseBatch and applyKeyBatch push content provider batches: one copies rows
 * from another database and then drops two tables, the other runs delete operations built for one
 * key.
 */
package sreader.sogou.mobile.base.athena;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.db.AthenaProvider;
import sreader.sogou.mobile.base.db.athena.AthenaConfigTable;
import sreader.sogou.mobile.base.db.athena.AthenaDatasTable;
import sreader.sogou.mobile.base.util.CollectionUtils;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadUtils;

public class AthenaConfigCache {
    /**
     * An empty list is stored when the table returns nothing, so a key that has been looked up
     * stays non-null here and getList will not load it again.
     */
    private final Map<ConfigKey, List<String>> listCache = Collections.synchronizedMap(new HashMap<ConfigKey, List<String>>());

    /**
     * Values may be null: getBytes tests containsKey, so a null read from the table is cached and
     * not queried again.
     */
    private final Map<ConfigKey, byte[]> byteCache = Collections.synchronizedMap(new HashMap<ConfigKey, byte[]>());

    /**
     * Asynchronous list loads run one at a time on this thread; writeExecutor runs the init tasks.
     */
    private ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    private ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    private final List<Runnable> initTasks = new ArrayList<>();

    public static AthenaConfigCache getInstance() {
        return AthenaConfigCache.InstanceHolder.instance;
    }

    private AthenaConfigCache() {
        addNoopTask();
    }

    /**
     * With sync false and nothing cached, the load is queued and null is returned, so the caller
     * sees data only on a later call. With sync true the return value comes straight from loadList
     * and may be null or empty.
     */
    public List<String> getList(final ConfigKey key, final boolean sync) {
        if (key == null || ConfigKey.NONE.equals(key)) {
            return null;
        }
        List<String> list = listCache.get(key);
        if (sync) {
            if (list == null) {
                list = loadList(key);
            }
        } else {
            if (list == null) {
                loadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadList(key);
                    }
                });
            }
        }
        return list;
    }

    /**
     * The load reads the database, so calling this from the main thread is rejected.
     */
    public List<String> getListSync(final ConfigKey key) {
        ScreenUtils.assertNotMainThread();
        return getList(key, true);
    }

    private List<String> loadList(final ConfigKey key) {
        // Whatever the table returns is handed back to the caller, while the cache gets the
        // non-empty list or a fresh empty one.
        final List<String> list = AthenaDatasTable.getUrls(key);
        if (!CollectionUtils.isEmpty(list)) {
            listCache.put(key, list);
        } else {
            listCache.put(key, new ArrayList<String>());
        }
        return list;
    }

    public byte[] getBytes(final ConfigKey key) {
        if (key == null || ConfigKey.NONE.equals(key)) {
            return null;
        }
        byte[] bytes = null;
        if (byteCache.containsKey(key)) {
            bytes = byteCache.get(key);
        } else {
            bytes = AthenaDatasTable.getData(key);
            byteCache.put(key, bytes);
        }
        return bytes;
    }

    public void refreshAll() {
        ThreadUtils.schedule(new Runnable() {

            @Override
            public void run() {
                SyncTask.create().sync(ConfigKey.values());

                final Set<ConfigKey> keys = new HashSet<>();
                // Iterating the key set of a synchronized map needs its lock. The keys are copied
                // so that loadList can put into the map without iterating it at the same time.
                synchronized (listCache) {
                    keys.addAll(listCache.keySet());
                }
                for (final ConfigKey key : withRequiredKeys(keys)) {
                    loadList(key);
                }

                reloadByteCache();
                runPendingTasks();
                sendUpdateBroadcast(SRApp.getApplication());
            }
        }, 0L);
    }

    /**
     * Adds APP_LIST to the caller's set in place, so that key is reloaded on every refresh even if
     * it was never requested.
     */
    private Set<ConfigKey> withRequiredKeys(final Set<ConfigKey> keys) {
        keys.add(ConfigKey.APP_LIST);
        return keys;
    }

    private void addNoopTask() {
        if (initTasks != null) {
            initTasks.add(new HostFilter.NoopRunnable());
        }
    }

    /**
     * The list is not cleared, so each refresh submits every task again.
     */
    private void runPendingTasks() {
        for (final Runnable task : initTasks) {
            writeExecutor.execute(task);
        }
    }

    public void reloadByteCache() {
        final Set<ConfigKey> keys = byteCache.keySet();
        // Replacing the value of an existing key is not a structural change, so putting while
        // iterating the key set under the lock does not break the iteration.
        synchronized (byteCache) {
            for (final ConfigKey key : keys) {
                byteCache.put(key, AthenaDatasTable.getData(key));
            }
        }
    }

    /**
     * Copies rows from the given database into the provider in one batch. The old tables are
     * dropped only after the batch succeeded.
     */
    public void applyDatabaseBatch(final Context ctx, final SQLiteDatabase db) {
        // Data-table operations come before config-table operations within the single batch.
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.addAll(AthenaDatasTable.buildBackupOperations(db));
        ops.addAll(AthenaConfigTable.buildBackupOperations(db));
        try {
            ctx.getContentResolver().applyBatch(AthenaProvider.AUTHORITY, ops);
            // Reached only if applyBatch did not throw; on any exception the tables stay in place
            // and the error is only printed.
            dropLegacyTables(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dropLegacyTables(final SQLiteDatabase db) {
        db.execSQL("drop table if exists sogou_athena_datas");
        db.execSQL("drop table if exists sreader_sogou_athena_config");
    }

    private void sendUpdateBroadcast(final Context ctx) {
        final Intent intent = new Intent("sogou.mobile.explorer.intent.action.ATHENA_UPDATE_FINISHED");
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }

    /**
     * Returns true only when the batch yields exactly two results, one per delete operation. Null
     * input, NONE or any exception gives false.
     */
    public static boolean applyKeyBatch(final Context ctx, final ConfigKey key) {
        if (ctx == null || key == null || ConfigKey.NONE.equals(key)) {
            return false;
        }
        boolean result = false;
        try {
            final ArrayList<ContentProviderOperation> ops = new ArrayList<>(2);
            ops.add(AthenaDatasTable.buildDeleteOperation(key));
            ops.add(AthenaConfigTable.buildDeleteOperation(key));
            final ContentProviderResult[] res = ctx.getContentResolver().applyBatch(AthenaProvider.AUTHORITY, ops);
            if (res != null && res.length == 2) {
                result = true;
            }
        } catch (final Exception e) {
        }
        return result;
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that creation happen once.
     */
    private static final class InstanceHolder {
        private static final AthenaConfigCache instance = new AthenaConfigCache();
    }
}
