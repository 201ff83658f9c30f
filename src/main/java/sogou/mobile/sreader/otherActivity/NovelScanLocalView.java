/*
 * Runs a local file scan from the external storage root and shows the found books in a selectable
 * list with an import button. Scanner events arrive on the UI thread through the view's handler:
 * items are added to the list and counts per type rise, while a pop view tracks progress as a
 * second listener. Closing or cancelling the pop interrupts the scan and shows a summary and the
 * host activity's controls; importing saves the selected items and removes them from the list.
 * onAttachedToWindow must run before startScan, which uses the scanner it creates, and
 * bindControls before any event that updates the buttons or labels.
 */
package sogou.mobile.sreader.otherActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.ui.NovelScanPopView;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class NovelScanLocalView extends FrameLayout implements View.OnClickListener, ScanListener,
        ScanResultAdapter.OnCheckChangedListener, NovelScanPopView.OnScanActionListener {

    private ListView resultList;
    private ScanResultAdapter adapter;
    private TextView resultCountView;
    private TextView selectAllView;

    private Button importButton;
    private String resultFormat;
    private int highlightColor;
    /**
     * Held weakly so the view does not keep the activity alive; callers skip the activity step
     * when it is gone.
     */
    private WeakReference<ScanNovelActivity> activityRef;

    private ArrayList<ScanFileInfo> items;
    private ArrayList<ScanFileInfo> selectedItems;
    private int selectedCount = 0; // 已经选中的数量
    private int scannedCount = 0; // 扫描到的文件数量
    private NovelScanPopView popView;
    private LocalFileScanner scanner;
    /**
     * IDLE until the first event; START and SCANNING mean a scan is live, and FINISHED or CANCEL
     * make startScan return without showing the pop again.
     */
    private ScanState state = ScanState.IDLE;

    private int selectAllState = -1; // -1未设置；0显示全不选；1显示全选

    int unselectAllTextId = R.string.title_import_local_unselect_all;
    int selectAllTextId = R.string.title_import_local_select_all;

    private int otherCount; // 其它类型的数量
    private int epubCount; // epub类型的数量
    private int pdfCount; // pdf类型的数量

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
            // selectedCount changes before the flag flips, so it follows the old state and a click
            // on an unselected item adds one. Example: with 3 items and 2 selected, a click on the
            // third makes 3 equal the list size and switches the label to unselect-all.
            if (position >= 0 && position < items.size()) {
                ScanFileInfo fileScanInfo = items.get(position);

                // 选中状态发生变化
                if (fileScanInfo.isSelected()) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                setImportButtonText(selectedCount);
                fileScanInfo.setSelected(!fileScanInfo.isSelected());

                // 全部选中时显示全不选
                if (selectedCount > 0 && selectedCount == items.size()) {
                    showUnselectAllLabel();
                } else {
                    showSelectAllLabel();
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    public NovelScanLocalView(Context context) {
        super(context);
    }

    public NovelScanLocalView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public NovelScanLocalView(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
    }

    public void setActivity(ScanNovelActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resultList = (ListView) this.findViewById(R.id.scan_result_list);
        resultList.setOnItemClickListener(onItemClickListener);
        // The scanner is built here because getHandler() returns the UI thread's handler only
        // while the view is attached.
        initScanner();

        resultFormat = getResources().getString(R.string.novel_scan_result_format);
        highlightColor = getResources().getColor(R.color.novel_result_color);
    }

    private void initScanner() {
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();

        adapter = new ScanResultAdapter();
        adapter.setData(getContext(), items);
        adapter.setCheckListener(this);

        resultList.setAdapter(adapter);

        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Both this view and the pop view listen; the pop view shows progress and reports cancel
        // and submit clicks back here.
        scanner = new LocalFileScanner(rootPath, this, getHandler());
        popView = new NovelScanPopView(getContext());
        scanner.addListener(popView);
        popView.setOnItemListener(this);
        // Cancelling the pop dialog marks the scan FINISHED and shows the summary, which also
        // interrupts the scanner.
        popView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                state = ScanState.FINISHED;
                showResultSummary();
            }
        });
    }

    public void bindControls(Button importBtn, TextView countTv, TextView selectAllTv) {
        this.importButton = importBtn;
        this.resultCountView = countTv;
        this.selectAllView = selectAllTv;
        importButton.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
    }

    private void showResultSummary() {
        // Interrupting a thread that has already ended has no effect, so this is also called after
        // a normal finish.
        scanner.interrupt();
        ScanNovelActivity activity = activityRef.get();
        if (activity != null) {
            activity.showScanControls();
        }
        String resultText = String.format(resultFormat, otherCount, epubCount, pdfCount);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(resultText);
        // The format takes the counts in the order other, epub, pdf. The first span starts at
        // fixed index 3 and ends at the marker after the first count; the second covers as many
        // chars before the epub marker as epubCount has digits, so 12 gives the 2 chars before it.
        // The pdf count is not highlighted.
        int startIndex = resultText.indexOf("个TXT");
        int endIndex = resultText.indexOf("个ePUB");
        spannableBuilder.setSpan(new ForegroundColorSpan(highlightColor), 3, startIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(highlightColor),
                endIndex - new String("" + epubCount).length(), endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        resultCountView.setText(spannableBuilder);
        // Select-all is shown only when listable items were found, since pdf files are counted but
        // never added to the list.
        int visibility = (otherCount + epubCount) > 0 ? VISIBLE : GONE;
        selectAllView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.import_btn:
            importSelected();
            break;
        case R.id.title_subhead:
            // State 0 means the label reads unselect-all, so a click clears every selection; from
            // -1 or 1 it selects all.
            if (selectAllState == 0) {
                showSelectAllLabel();
                deselectAll();
            } else {
                showUnselectAllLabel();
                selectAll();
            }
            break;
        }
    }

    public void startScan() {
        if (state == ScanState.FINISHED || state == ScanState.CANCEL) {
            return;
        }
        scanner.setHandler(getHandler());
        // A Thread can be started only once, so a second call only reattaches the handler and
        // shows the pop, and keeps the counts of the files found so far.
        if (scanner.getState() == Thread.State.NEW) {
            otherCount = 0;
            epubCount = 0;
            pdfCount = 0;
            scanner.start();
        }
        popView.show((Activity) getContext());
    }

    @Override
    public void onScanStart() {
        // Clearing here drops items from any earlier scan, since this event is queued before any
        // item.
        items.clear();
        state = ScanState.START;
    }

    @Override
    public void onItemFound(long fileIndex, ScanFileInfo fileInfo) {
        // Null info stands for a small or cached file; it adds nothing to the list but still moves
        // the state to SCANNING.
        if (fileInfo != null) {
            scannedCount++;
            // Pdf files are only counted, not listed, so they cannot be selected or imported here.
            if (fileInfo.getFileType().equals("pdf")) {
                pdfCount++;
            } else if (fileInfo.getFileType().equals("epub")) {
                items.add(fileInfo);
                epubCount++;
                adapter.notifyDataSetChanged();
            } else {
                items.add(fileInfo);
                otherCount++;
                adapter.notifyDataSetChanged();
            }
        }
        if (state != ScanState.SCANNING) {
            state = ScanState.SCANNING;
        }
    }

    @Override
    public void onScanFinish() {
        state = ScanState.FINISHED;
    }

    @Override
    public void onScanReset() {

    }

    @Override
    public void onScanInterrupt() {
        state = ScanState.CANCEL;
        // Resetting the button text also re-applies the enabled state from the current selection
        // count.
        refreshImportButton();
    }

    public boolean isIdle() {
        return state == ScanState.IDLE;
    }

    public void selectAll() {
        for (ScanFileInfo fileInfo : items) {
            fileInfo.setSelected(true);
        }
        adapter.notifyDataSetChanged();
        // The count is taken from the list size, so it matches the flags set above.
        selectedCount = items.size();
        setImportButtonText(selectedCount);
    }

    private void deselectAll() {
        for (ScanFileInfo fileInfo : items) {
            fileInfo.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        selectedCount = 0;
        setImportButtonText(selectedCount);
    }

    private void importSelected() {
        selectedItems.clear();
        for (ScanFileInfo fileInfo : items) {
            if (fileInfo.isSelected()) {
                selectedItems.add(fileInfo);
            }
        }
        // Nothing selected shows a toast and leaves the list and button unchanged.
        if (selectedItems.size() == 0) {
            ScreenUtils.showToast(getContext(), R.string.novel_no_selected);
            return;
        }
        // The button is disabled before saving, and setImportButtonText(0) below keeps it disabled
        // until a new selection is made.
        setImportingState();
        ScanFileHelper.saveScanResults(selectedItems);
        items.removeAll(selectedItems);
        // The count goes back to 0 because every selected item was just removed from items.
        selectedCount = 0;
        adapter.notifyDataSetChanged();
        setImportButtonText(0);
        selectAllView.setVisibility(adapter.getCount() > 0 ? VISIBLE : GONE);
        getContext().sendBroadcast(new Intent("sreader_shelf_changed"));
        ScreenUtils.showToast(getContext(), "导入完成");
        PingbackSender.sendImmediately("LocalImportClick");
    }

    private void setImportButtonText(int number) {
        String importTextFormat = getContext().getResources().getString(
                R.string.novel_add_import_now_format);
        importButton.setText(String.format(importTextFormat, number));
        updateImportEnabled(number);
    }

    private void refreshImportButton() {
        setImportButtonText(selectedCount);
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        if (selectedCount < 0) {
            selectedCount = 0;
        }
        setImportButtonText(selectedCount);

        // 显示全选或者全不选
        if (selectedCount > 0 && selectedCount == items.size()) {
            showUnselectAllLabel();
        } else {
            showSelectAllLabel();
        }
    }

    private void showUnselectAllLabel() {
        // The text is set only when the state changes, so repeated calls leave it alone.
        if (selectAllState != 0) {
            selectAllState = 0;
            selectAllView.setText(unselectAllTextId);
        }
    }

    private void showSelectAllLabel() {
        selectAllState = 1;
        selectAllView.setText(selectAllTextId);
    }

    private void setImportingState() {
        importButton.setText(R.string.novel_add_importing);
        importButton.setClickable(false);
        importButton.setEnabled(false);
        selectAllView.setVisibility(GONE);
    }

    private void updateImportEnabled(int enable) {
        importButton.setEnabled(enable > 0);
        importButton.setClickable(enable > 0);
    }

    @Override
    public void onCancelClick(View view) {
        // CANCEL ends the scan for good: later startScan calls return early.
        state = ScanState.CANCEL;
        showResultSummary();
    }

    @Override
    public void onSubmitClick(View view) {
        // Submit only reveals the controls; the scan keeps running and new items keep arriving in
        // the list.
        ScanNovelActivity activity = activityRef.get();
        if (activity != null) {
            activity.showScanControls();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a live scan is interrupted and marked CANCEL, so it stops walking directories once
        // the view leaves the window.
        if (state == ScanState.START || state == ScanState.SCANNING) {
            state = ScanState.CANCEL;
            scanner.interrupt();
        }
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Returns whether the pop view consumed the key, which lets the activity fall back to its
        // own handling.
        return popView.dispatchKeyEvent(event);
    }

}
