/*
 * Data holder for the update info the backend returns: the offered version's code and name, its
 * download URL and release note, and the file's MD5 and size, readable through getters only.
 */
package sreader.sogou.mobile.network;

/** The newest version the backend offers and where its APK is. */
public class VersionBean {
    /**
     * Numeric code, kept apart from the display name below.
     */
    private int versionCode;
    private String versionName;
    private String url;
    private String releaseNote;
    private String fileMd5;
    private long fileSize;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }
}
