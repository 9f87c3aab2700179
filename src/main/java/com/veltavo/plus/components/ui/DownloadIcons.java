/*
 * Names the drawable ids of the download button states as int constants, in a class that cannot be
 * instantiated.
 */
package com.veltavo.plus.components.ui;

import com.veltavo.discoveryplus.androidtv.R;

/**
 * Drawables of the download button states.
 */
public final class DownloadIcons {
    /**
     * ARROW_DOWN, DOWNLOAD and START all point at the same drawable, so those three states look
     * alike.
     */
    public static final int ARROW_DOWN = R.drawable.ic_component_download;
    public static final int DOWNLOAD = R.drawable.ic_component_download;
    public static final int START = R.drawable.ic_component_download;
    public static final int RESUME = R.drawable.ic_component_download_resume;
    public static final int QUEUED = R.drawable.ic_component_download_queued;
    public static final int CANCEL = R.drawable.ic_component_download_cancel;

    private DownloadIcons() {
    }
}
