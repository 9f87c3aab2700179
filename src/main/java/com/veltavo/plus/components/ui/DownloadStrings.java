/*
 * Holds string resource ids of the shared components as static int constants, reached through this
 * class instead of R. Its private constructor keeps it from being instantiated.
 */
package com.veltavo.plus.components.ui;

import com.veltavo.discoveryplus.androidtv.R;

/**
 * String resources of the shared Compose components: download button labels, progress
 * descriptions and the time and episode texts of cards.
 */
public final class DownloadStrings {
    /**
     * Labels for each download button state: start, resume, retry, queued, in progress, complete
     * and cancel.
     */
    public static final int DOWNLOAD = R.string.component_download;
    public static final int START = R.string.component_download_start;
    public static final int RESUME = R.string.component_download_resume;
    public static final int RETRY = R.string.component_download_retry;
    public static final int QUEUED = R.string.component_download_queued;
    public static final int DOWNLOADING = R.string.component_downloading;
    public static final int COMPLETE_DOWNLOAD = R.string.component_download_complete;
    public static final int CANCEL_DOWNLOAD = R.string.component_download_cancel;
    /**
     * Content descriptions for the two progress bars. By resource name, one is the live progress
     * bar and the other the resume progress bar.
     */
    public static final int primaryProgressDescription = R.string.component_progress_live;
    public static final int secondaryProgressDescription = R.string.component_progress_resume;
    /**
     * Card texts: season and episode, a duration in minutes or in hours and minutes, the today and
     * tomorrow labels, and the clip and replay labels.
     */
    public static final int seasonEpisodeText = R.string.component_season_episode;
    public static final int minutesText = R.string.component_minutes;
    public static final int hoursMinutesText = R.string.component_hours_minutes;
    public static final int todayText = R.string.component_today;
    public static final int tomorrowText = R.string.component_tomorrow;
    public static final int clipText = R.string.component_clip;
    public static final int replayText = R.string.component_replay;

    private DownloadStrings() {
    }
}
