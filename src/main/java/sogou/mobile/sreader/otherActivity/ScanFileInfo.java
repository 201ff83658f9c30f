/*
 * Holds one book file found by a local scan: its size, type, path and name as strings, plus a
 * selection flag. ScanResultAdapter shows the name and size, picks an icon by comparing the type
 * with lowercase "pdf" and "epub", and flips selected when the row's checkbox is clicked.
 */
package sogou.mobile.sreader.otherActivity;

/**
 * 本地扫描获取的书籍文件
 */
public class ScanFileInfo {
    private String fileSize;
    /**
     * Extension without the dot, as SreaderPluginMethodHelper builds it.
     */
    private String fileType;
    private String filePath;
    private String fileName;
    private boolean selected = false;//是否选中

    public ScanFileInfo(String fileSize, String fileType, String filePath, String fileName) {
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * For callers that have no size; the size becomes an empty string rather than null, so the
     * adapter can show it as-is.
     */
    public ScanFileInfo(String fileType, String filePath, String fileName) {
        this.fileSize = "";
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "ScanFileInfo [fileSize=" + fileSize + ", fileType=" + fileType + ", filePath="
                + filePath + ", fileName=" + fileName + ", selected=" + selected + "]";
    }
}
