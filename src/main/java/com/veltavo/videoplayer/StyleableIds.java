/*
 * Exposes the player view's styleable attribute array and the index of each attribute in it, for
 * reading the view's XML attributes.
 */
package com.veltavo.videoplayer;

/**
 * Styleable attributes of the player view.
 */
public final class StyleableIds {
    /**
     * Pass this array to obtainStyledAttributes; the returned TypedArray holds the attributes in
     * the array's order, which is the order the index fields below refer to.
     */
    public static final int[] DiscoveryMediaPlayerView = R.styleable.DiscoveryMediaPlayerView;
    /**
     * Each int from here on is a position within the array above, not an attribute id, so it only
     * has meaning with a TypedArray obtained from that same array; call a getter with it and a
     * default for when the attribute is absent from the XML.
     */
    public static final int timeout = R.styleable.DiscoveryMediaPlayerView_player_timeout;
    public static final int hideTimeout = R.styleable.DiscoveryMediaPlayerView_player_hideTimeout;
    public static final int style = R.styleable.DiscoveryMediaPlayerView_player_style;
    public static final int controlsStyle = R.styleable.DiscoveryMediaPlayerView_player_controlsStyle;
    public static final int icon = R.styleable.DiscoveryMediaPlayerView_player_icon;
    public static final int showRewind = R.styleable.DiscoveryMediaPlayerView_player_showRewind;
    public static final int showPlayPause = R.styleable.DiscoveryMediaPlayerView_player_showPlayPause;
    public static final int showSettings = R.styleable.DiscoveryMediaPlayerView_player_showSettings;
    public static final int showCaptions = R.styleable.DiscoveryMediaPlayerView_player_showCaptions;
    public static final int showTimeBar = R.styleable.DiscoveryMediaPlayerView_player_showTimeBar;
    public static final int trackResources = R.styleable.DiscoveryMediaPlayerView_player_trackResources;
    public static final int showFullscreen = R.styleable.DiscoveryMediaPlayerView_player_showFullscreen;
    public static final int showCastButton = R.styleable.DiscoveryMediaPlayerView_player_showCastButton;
    public static final int subtitlePadding = R.styleable.DiscoveryMediaPlayerView_player_subtitlePadding;
    public static final int showAdCountdown = R.styleable.DiscoveryMediaPlayerView_player_showAdCountdown;
    public static final int showProgress = R.styleable.DiscoveryMediaPlayerView_player_showProgress;
    public static final int showOverlayTimebar = R.styleable.DiscoveryMediaPlayerView_player_showOverlayTimebar;
    public static final int seekInterval = R.styleable.DiscoveryMediaPlayerView_player_seekInterval;
}
