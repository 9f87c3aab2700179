/*
 * Configures a media route button to find routes offering remote playback or the Cast receiver app
 * whose ID the provider supplies. The button is then handed to the Cast framework's setup.
 */
package com.veltavo.player.cast.button

import android.content.Context

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

import com.veltavo.player.cast.utils.CastAppIdProvider
import com.veltavo.player.cast.utils.log.CastLogger

import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory

class DefaultCastButtonBinder(
    private val context: Context,
    private val castAppIdProvider: CastAppIdProvider
) : CastButtonBinder {

    private val logTag = DefaultCastButtonBinder::class.java.simpleName

    override fun attachButton(mediaRouteButton: MediaRouteButton) {

        // A null app ID makes the !! throw. That exception, and any failure inside
        // categoryForCast, is caught and logged as a warning, and the category becomes an empty
        // string.
        val resolvedCategory = try {
            CastMediaControlIntent.categoryForCast(castAppIdProvider.getCastAppId()!!)
        } catch (exception: Exception) {
            CastLogger.warn(logTag, exception, "Failed to resolve category for cast")
            ""
        }

        // A route matches this selector when it supports at least one of the added control
        // categories.
        mediaRouteButton.routeSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(resolvedCategory).build()

        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
    }
}
