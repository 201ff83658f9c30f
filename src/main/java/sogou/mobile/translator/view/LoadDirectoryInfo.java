/*
 * Carries a directory load request as three mutable strings: a load type, a callback method name
 * and a URL. isLegal gates the request, and getPageType turns the load type text into a PageType.
 */
package sogou.mobile.translator.view;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class LoadDirectoryInfo {
    String loadType;
    String callbackMethodName;
    String url;

    public LoadDirectoryInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isLegal() {
        // The check uses OR, so either loadType or callbackMethodName alone makes the request
        // legal; url is never checked.
        return !TextUtils.isEmpty(loadType) || !TextUtils.isEmpty(callbackMethodName);
    }

    public PageType getPageType() {
        // loadType is parsed on every call rather than cached, so a later setLoadType changes the
        // result. What a null or unrecognised loadType yields is decided by PageType.parse.
        return PageType.parse(loadType);
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(final String loadType) {
        this.loadType = loadType;
    }

    public String getCallbackMethodName() {
        return callbackMethodName;
    }

    public void setCallbackMethodName(final String callbackMethodName) {
        this.callbackMethodName = callbackMethodName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "LoadDirectoryInfo{" +
                "loadType='" + loadType + '\'' +
                ", callbackMethodName='" + callbackMethodName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
