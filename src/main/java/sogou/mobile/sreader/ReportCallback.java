/*
 * Callback pair for a report run: onSuccess receives a list of ItemInfo, and onError receives the
 * failure.
 */
package sogou.mobile.sreader;

import java.util.List;

public interface ReportCallback {
	public void onSuccess(List<ItemInfo> failedFileInfo);
	
	public void onError(Throwable e);
}
