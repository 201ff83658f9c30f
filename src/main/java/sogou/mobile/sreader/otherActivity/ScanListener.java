package sogou.mobile.sreader.otherActivity;

/**
 * LocalFileScanner posts these through its handler, so they run on that handler's thread in
 * posting order.
 */
public interface ScanListener {

    /**
     * 扫描开始时调用当前方法
     * 
     */
    public void onScanStart();

    /**
     * 扫描到新的文件时调用当前方法
     * 
     * @param fileCount
     *            当前扫描到的文件数
     * @param fileInfo
     *            当前扫描到的文件信息
     */
    public void onItemFound(long fileCount, ScanFileInfo fileInfo);

    /**
     * 扫描完成后调用当前方法
     */
    public void onScanFinish();

    /**
     * 扫描重置时调用
     */
    public void onScanReset();

    /**
     * 扫描终止时调用此方法
     */
    public void onScanInterrupt();
}
