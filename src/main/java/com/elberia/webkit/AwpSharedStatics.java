package com.elberia.webkit;

import com.dodola.rocoo.Hack;

/**
 * A set of application static settings for the awp webkit.
 */
public abstract class AwpSharedStatics {

    /**
     * These settings apply across the application rather than to one WebView. The whitelists and
     * error page path have setters only, so their current values cannot be read back here.
     */
    public AwpSharedStatics() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Enables or disables the AWP AdBlock feature.
     *
     * @param flag whether the AdBlock feature should be enabled
     */
    public abstract void setAdBlockEnabled(boolean flag);

    /**
     * Returns whether the AdBlock feature is enabled.
     *
     * @return {@code true} if the AdBlock feature is enabled.
     */
    public abstract boolean getAdBlockEnabled();

    /**
     * Sets the path of a specified asset file for the error page.
     *
     * @param filePath The path of the asset file
     */
    public abstract void setErrorPageAssetFilePath(String filePath);

    /**
     * Sets an array of strings to specify the smart-images whitelist.
     *
     * @param whitelist The smart-images whitelist
     */
    public abstract void setSmartImagesWhitelist(String[] whitelist);

    /**
     * Sets an array of strings to specify the adblock whitelist.
     *
     * @param whitelist The adblock whitelist
     */
    public abstract void setAdBlockWhitelist(String[] whitelist);
}
