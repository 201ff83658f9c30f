package com.elberia.webkit;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.dodola.rocoo.Hack;

/**
 * Abstract access to the AWP extension features of a WebView.
 */
public abstract class AwpExtension {

    /**
     * Set once from this class, so it reads "AwpExtension" even when logged from a subclass;
     * renaming the class changes the tag.
     */
    public static final String LOGTAG = AwpExtension.class.getSimpleName();

    /**
     * Every concrete extension runs this constructor, and all features above are left to that
     * subclass.
     */
    public AwpExtension() {
        // Boolean.FALSE unboxes to false, so the print never runs. The branch only leaves a
        // reference to Hack.class in this constructor. Removing it changes nothing at run time but
        // drops that reference. The same guard appears in each constructor of these packages.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Set the client that will receive AWP Navigation-related interactions.
     *
     * @param client The client to use.
     */
    public abstract void setAwpExtensionClient(AwpExtensionClient client);

    /**
     * Return the current AwpExtensionClient.
     */
    public abstract AwpExtensionClient getAwpExtensionClient();


    /**
     * Return whether the page is hinted as mobile-optimized.
     */
    public abstract boolean getIsMobileOptimizedHint();

    /**
     * Capture a picture of the page into the given bitmap.
     *
     * @param source the bitmap to draw the picture into.
     * @param scale the amount to scale the picture by.
     */
    public abstract void capturePicture(Bitmap source, float scale,
            float upOffsetTopHeight, int downOffsetTopHeight,
            int upOffsetSideWidth, int downOffsetSideWidth,
            int captureBestHeight);

    /**
     * Returns a settings interface to configure AWP features.
     *
     * @return AwpSettings
     */
    public abstract AwpSettings getAwpSettings();

    /**
     * Returns the number of blocked ads.
     *
     * @return number of ads blocked
     */
    public abstract int getBlockedAdsCount();


    /**
     * Return the TitleBar Height
     */
    public abstract int getTitleBarHeight();

    /**
     * Show the title bar.
     */
    public abstract void showTitleBar();

    /**
     * Hide the title bar.
     */
    public abstract void hideTitleBar();

    /**
     * Set the TitleBar Height
     */
    public abstract void setTitleBarHeight(int height);

    /**
     * Get the content height
     */
    public abstract int getContentHeight();

    /**
     * Get the content width
     */
    public abstract int getContentWidth();

    /**
     * Intercepts a touch event.
     *
     * @param event the touch event
     * @return true if the event was handled
     */
    public abstract boolean onInterceptTouchEvent(MotionEvent event);

    /**
     * Select all text displayed in the current WebView.
     */
    public abstract void selectAllText();

    /**
     * Pastes the text from the clipboard to the selection's location.
     */
    public abstract void pasteFromClipboard();

    /**
     * Pause the Awp Player.
     */
    public abstract void pauseAwpPlayer();

    /**
     * Resume the Awp Player.
     */
    public abstract void resumeAwpPlayer();

    /**
     * Seek the Awp Player to pos.
     */
    public abstract void seekAwpPlayer(int pos);

    /**
     * Get the Awp Player current pos.
     *
     * @return the current pos.
     */
    public abstract int getAwpPlayerCurrPos();

    /**
     * Whether the video is being playing.
     */
    public abstract boolean isVideoPlaying();

    /**
     * Cleans up state to prepare the object for destruction.
     */
    public abstract void destroy();
}
