/*
 * Constants holding the play, pause and stop icon drawable resource ids.
 */
package com.veltavo.videoplayer;

public final class DrawableIds {
    public static final int PLAY_ICON = R.drawable.exo_icon_play;
    public static final int PAUSE_ICON = R.drawable.exo_icon_pause;
    public static final int STOP_ICON = R.drawable.exo_icon_stop;
}
