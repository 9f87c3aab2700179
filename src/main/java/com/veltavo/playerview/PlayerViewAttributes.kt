/*
 * Reads the DiscoveryMediaPlayerView styleable attributes once, in the constructor, into public
 * mutable fields. Each field falls back to its initializer, or for timeoutMs to an integer
 * resource, when its attribute is absent. Both timeouts are converted from seconds to
 * milliseconds, and a referenced array resource is expanded into a list of resource ids. The
 * TypedArray is recycled at the end, so only the fields remain.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.veltavo.videoplayer.IntegerResIds
import com.veltavo.videoplayer.LayoutIds
import com.veltavo.videoplayer.StyleableIds

class PlayerViewAttributes(context: Context, attrs: AttributeSet?) {
    var showRewind = false
    var showPlayPause = false
    var showSettings = false
    var showCaptions = false
    var showTimeBar = false
    var trackResourceIds: List<Int> = ArrayList()
    var showFullscreen = false
    var showCastButton = false
    var showAdCountdown = false
    var showOverlayTimebar = false
    var showProgress = true
    var timeoutMs = 0
    /**
     * Its initializer of 5 is the default in seconds before conversion, so a missing hideTimeout
     * attribute becomes 5000.
     */
    var hideTimeoutMs = 5
    var iconResId = LayoutIds.defaultIconRes
    var styleResId = LayoutIds.defaultStyleRes
    var colorResId = LayoutIds.defaultColorRes
    var seekIntervalSeconds = 10
    var controlsStyleResId = LayoutIds.defaultControlsStyleRes
    var subtitlePaddingPx: Int = 0

    init {
        val styles = context.obtainStyledAttributes(attrs, StyleableIds.DiscoveryMediaPlayerView, 0, 0)

        // Timeouts are declared in seconds and stored in milliseconds
        timeoutMs = 1000 * styles.getInteger(
            StyleableIds.timeout,
            context.resources.getInteger(IntegerResIds.defaultTimeoutSeconds)
        )
        // Example: hideTimeout set to 3 in XML gives 3000; left unset, it gives 1000 * 5 = 5000.
        hideTimeoutMs = 1000 * styles.getInteger(StyleableIds.hideTimeout, hideTimeoutMs)

        styleResId = styles.getResourceId(StyleableIds.style, styleResId)
        controlsStyleResId = styles.getResourceId(StyleableIds.controlsStyle, controlsStyleResId)
        iconResId = styles.getResourceId(StyleableIds.icon, iconResId)

        // Load boolean attributes
        showRewind = styles.getBoolean(StyleableIds.showRewind, showRewind)
        showPlayPause = styles.getBoolean(StyleableIds.showPlayPause, showPlayPause)
        showSettings = styles.getBoolean(StyleableIds.showSettings, showSettings)
        showCaptions = styles.getBoolean(StyleableIds.showCaptions, showCaptions)
        showTimeBar = styles.getBoolean(StyleableIds.showTimeBar, showTimeBar)
        // Empty when the attribute is missing or refers to no array.
        trackResourceIds = styles.loadResourceIds(StyleableIds.trackResources)
        showFullscreen = styles.getBoolean(StyleableIds.showFullscreen, showFullscreen)
        showCastButton = styles.getBoolean(StyleableIds.showCastButton, showCastButton)
        subtitlePaddingPx = styles.getDimensionPixelSize(StyleableIds.subtitlePadding, subtitlePaddingPx)
        showAdCountdown = styles.getBoolean(StyleableIds.showAdCountdown, showAdCountdown)
        showProgress = styles.getBoolean(StyleableIds.showProgress, showProgress)
        showOverlayTimebar = styles.getBoolean(StyleableIds.showOverlayTimebar, showOverlayTimebar)

        // Load Integer attributes
        seekIntervalSeconds = styles.getInt(StyleableIds.seekInterval, seekIntervalSeconds)

        // Must come after every read; styles cannot be used once it is recycled.
        styles.recycle()
    }

    /**
     * Declared inside the class, so it is only callable here. A resource id of 0 means the
     * attribute is unset, which gives an empty list. Example: an array of three drawables yields
     * their three ids in array order, and any entry that is not a resource is added as 0.
     */
    fun TypedArray.loadResourceIds(index: Int): List<Int> {
        val ids: MutableList<Int> = ArrayList()
        val resId = getResourceId(index, 0)
        if (resId != 0) {
            val names = resources.obtainTypedArray(resId)
            for (i in 0 until names.length()) {
                ids.add(names.getResourceId(i, 0))
            }
            names.recycle()
        }

        return ids
    }
}
