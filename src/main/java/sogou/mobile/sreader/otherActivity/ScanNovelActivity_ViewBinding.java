/*
 * Binds ScanNovelActivity's view fields and pixel dimensions from the layout. The constructor
 * looks up each view by id, failing with the field's description if the view is missing or of the
 * wrong type, and reads the two dimensions from resources. unbind runs the parent's unbind first,
 * then clears the view fields, while the int dimensions stay set.
 */
package sogou.mobile.sreader.otherActivity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;

public class ScanNovelActivity_ViewBinding<T extends ScanNovelActivity> extends
        CommonTitleActivity_ViewBinding<T> {
    @UiThread
    public ScanNovelActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mScanResultView = Utils.findRequiredViewAsType(source, R.id.layout_scan_result,
                "field 'mScanResultView'", NovelScanLocalView.class);
        target.mResultCountLayout = Utils.findRequiredViewAsType(source, R.id.result_count_layout,
                "field 'mResultCountLayout'", LinearLayout.class);
        target.mResultCount = Utils.findRequiredViewAsType(source, R.id.result_count,
                "field 'mResultCount'", TextView.class);
        target.mImportLayout = Utils.findRequiredViewAsType(source, R.id.import_layout,
                "field 'mImportLayout'", LinearLayout.class);
        target.mImportBtn = Utils.findRequiredViewAsType(source, R.id.import_btn, "field 'mImportBtn'",
                Button.class);
        // Dimensions are read as whole pixels, which is what the activity's int fields hold.
        Resources res = source.getResources();
        target.titleHeight = res.getDimensionPixelSize(R.dimen.titlebar_height);
        target.bottomHeight = res.getDimensionPixelSize(R.dimen.novel_scan_import_height);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mScanResultView = null;
        target.mResultCountLayout = null;
        target.mResultCount = null;
        target.mImportLayout = null;
        target.mImportBtn = null;
    }

}
