package sreader.sogou.mobile.base.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The synced config tables; a batch of operations commits as one. */
public class AthenaProvider extends BaseContentProvider {
    public static final String AUTHORITY = "sreader.sogou.mobile.athena";
    public static final String BASE_URI = ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY;

    @Override
    protected SQLiteOpenHelper createHelper() {
        return new AthenaDbHelper(getContext());
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper().getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
