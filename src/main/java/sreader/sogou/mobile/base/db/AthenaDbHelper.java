package sreader.sogou.mobile.base.db;

import android.content.Context;

import sreader.sogou.mobile.base.db.athena.AthenaConfigTable;
import sreader.sogou.mobile.base.db.athena.AthenaDatasTable;

/** The config database: the synced config values and data. */
public class AthenaDbHelper extends BrowserDbHelper {
    public AthenaDbHelper(Context context) {
        super(context, "sreader_athena.db", 1, new AthenaConfigTable(), new AthenaDatasTable());
    }
}
