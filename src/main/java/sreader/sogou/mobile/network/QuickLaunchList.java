/*
 * Public-field container for the quick-launch entries; the list is null until something assigns
 * it.
 */
package sreader.sogou.mobile.network;

import java.util.List;

/** The quick-launch entries. */
public class QuickLaunchList {
    public List<QuickLaunchBean> list;
}
