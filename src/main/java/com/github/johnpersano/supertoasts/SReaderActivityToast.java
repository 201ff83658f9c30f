package com.github.johnpersano.supertoasts;

import android.app.Activity;

/** The app's toast: a SuperActivityToast with its text and duration given up front. */
public class SReaderActivityToast extends SuperActivityToast {
    public static final int DEFAULT_DURATION = 2000;

    public SReaderActivityToast(Activity activity, String text, int duration) {
        super(activity);
        setText(text);
        setDuration(duration);
    }

    public static SReaderActivityToast create(Activity activity, String text) {
        return create(activity, text, DEFAULT_DURATION);
    }

    public static SReaderActivityToast create(Activity activity, String text, int duration) {
        return new SReaderActivityToast(activity, text, duration);
    }

    /** Replaces the text of a toast that is showing. */
    public void setContent(String text) {
        setText(text);
    }
}
