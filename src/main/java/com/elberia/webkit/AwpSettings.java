package com.elberia.webkit;

import com.dodola.rocoo.Hack;

/**
 * Manages AWP settings state for a WebView.
 */
public abstract class AwpSettings {

    /**
     * Each feature has an abstract setter and getter pair. Whether a value passed to a setter
     * reads back unchanged from its getter depends only on the implementation.
     */
    public AwpSettings() {
        // Boolean.FALSE unboxes to false, so this print never runs; the branch only keeps a
        // reference to Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Enables or disables the AWP Player.
     *
     * @param flag whether the AWP Player should be enabled
     */
    public abstract void setAwpPlayerEnabled(boolean flag);

    /**
     * Returns whether the AWP Player is enabled.
     *
     * @return {@code true} if the AWP Player is in use.
     */
    public abstract boolean getAwpPlayerEnabled();

    /**
     * Enables or disables the AWP Smart Images.
     *
     * @param flag whether the AWP Smart Images should be enabled
     */
    public abstract void setSmartImagesEnabled(boolean flag);

    /**
     * Returns whether the AWP Smart Images is enabled.
     *
     * @return {@code true} if the AWP Smart Images is in use.
     */
    public abstract boolean getSmartImagesEnabled();

    /**
     * Enables or disables the AWP Night Mode.
     *
     * @param flag whether the AWP Night Mode should be enabled
     */
    public abstract void setNightModeEnabled(boolean flag);

    /**
     * Returns whether the AWP Night Mode is enabled.
     *
     * @return {@code true} if the AWP Night Mode is in use.
     */
    public abstract boolean getNightModeEnabled();

    /**
     * Enables or disables the AWP FastScroll ThumbView.
     *
     * @param flag whether the FastScroll ThumbView should be replaced with AWP version.
     */
    public abstract void setFastScrollThumbEnabled(boolean flag);

    /**
     * Returns whether the AWP FastScroll ThumbView is enabled.
     *
     * @return {@code true} if the FastScroll ThumbView is replaced with AWP version.
     */
    public abstract boolean getFastScrollThumbEnabled();
}
