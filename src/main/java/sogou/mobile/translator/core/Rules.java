/*
 * Gson-mapped container for a rule list with its version and timestamp, read from JSON and written
 * back to JSON.
 */
package sogou.mobile.translator.core;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import sogou.mobile.translator.core.beans.Rule;

class Rules {
    private static final String TAG = "Rules";
    List<Rule> rules;
    long timestamp;
    String version;

    Rules() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null on malformed JSON; Gson also returns null for null or empty input, so callers
     * must check for null.
     */
    public static Rules parse(String result) {
        Gson gson = new Gson();
        try {
            return (Rules) gson.fromJson(result, Rules.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Serialises the fields by reflection; Gson skips static fields by default, so TAG is not
     * written.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "Rules{version='" + this.version + "', timestamp=" + this.timestamp + ", rules=" + this.rules + '}';
    }
}
