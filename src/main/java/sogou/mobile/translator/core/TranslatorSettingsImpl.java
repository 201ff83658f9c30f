/*
 * Implements the settings contract on a SharedPreferences file named novel_translator. Rule and
 * config are stored as strings and version as an int, and default rules are read from the
 * translator_rules.json asset. Writes use apply, so they take effect in memory at once and reach
 * disk later. Reads return fallbacks when a key was never written: empty text for rule and config,
 * -1 for version.
 */
package sogou.mobile.translator.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dodola.rocoo.Hack;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TranslatorSettingsImpl implements TranslatorSettings {
    private Context context;
    private SharedPreferences preferences;

    public TranslatorSettingsImpl(Context ctx) {
        this.context = ctx;
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        this.preferences = ctx.getSharedPreferences("novel_translator", 0);
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public void setRule(String rule) {
        saveString("rule", rule);
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public String getRule() {
        return loadString("rule", "");
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public void setConfig(String config) {
        saveString("config", config);
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public String getConfig() {
        return loadString("config", "");
    }

    private void saveString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    private String loadString(String key, String def) {
        return this.preferences.getString(key, def);
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public int getVersion() {
        // -1 signals that no version has been stored yet.
        return this.preferences.getInt("version", -1);
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public void setVersion(int version) {
        this.preferences.edit().putInt("version", version).apply();
    }

    @Override // sogou.mobile.translator.core.TranslatorSettings
    public String getDefaultRules() {
        return readAsset(this.context, "translator_rules.json");
    }

    /**
     * Joins the lines without their line breaks, so a multi-line JSON file comes back as one line;
     * if opening or reading fails, it returns empty text.
     */
    public String readAsset(Context context, String fileName) {
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String Result = "";
            while (true) {
                String line2 = bufReader.readLine();
                if (line2 != null) {
                    Result = Result + line2;
                } else {
                    return Result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // bufReader stays null if open failed, so only a reader that was actually created is
            // closed.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
