/*
 * Stores JSON-encoded objects in a SharedPreferences file named after a data class, together with
 * a string set listing the keys in use. The constructor opens the file and loads that set.
 * putValue and removeValue update the in-memory set and write it back along with the entry, while
 * getValue decodes an entry as the constructor's class.
 */
package sreader.sogou.mobile.bookmigrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import sreader.sogou.mobile.base.util.Logger;

public class MapToSpHelper {

    private Class dataClass;

    private SharedPreferences prefs;

    private Set<String> keys;

    private Context context;

    private String spName;

    public MapToSpHelper(Context context, Class dataClass) {
        this.dataClass = dataClass;
        // Example: for a class named BookTransferRecord, the file is BookTransferRecord_sp_name
        // and the key set is stored under BookTransferRecord_sp_name_keys.
        spName = dataClass.getSimpleName() + "_sp_name";
        this.context = context;
        loadKeys();
    }

    private void loadKeys() {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        keys = prefs.getStringSet(spName + "_keys", new HashSet());
    }

    public Set<String> getKeys() {
        return keys;
    }

    public <T> T getValue(String key) {
        // A missing key yields an empty string, which Gson turns into null, so callers get null
        // rather than an exception.
        String json = prefs.getString(key, "");
        Logger.debug("MapToSpHelper", "getValueByKey: key " + key + " value " + json);
        Gson gson = new Gson();
        T t = (T) gson.fromJson(json, dataClass);
        return t;
    }

    public <T> void putValue(Pair<String, T> value) {
        // A null pair or an empty key is ignored. The value itself may be null, which Gson writes
        // as the text null.
        if (value == null || TextUtils.isEmpty(value.first)) {
            return;
        }
        keys.add(value.first);
        SharedPreferences.Editor e = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        e.putStringSet(spName + "_keys", keys);
        Gson gson = new Gson();
        String json = gson.toJson(value.second).toString();
        e.putString(value.first, json);
        // commit writes synchronously, so the key set and the entry are both saved before the
        // method returns.
        e.commit();
    }

    public void removeValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        keys.remove(key);
        SharedPreferences.Editor e = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        e.putStringSet(spName + "_keys", keys);
        // Putting null for a String key removes that entry.
        e.putString(key, null);
        e.commit();
    }
}
