/*
 * Builds a player client id from the device type and can add a profile id to it, so each profile
 * gets its own namespace.
 */
package com.veltavo.luna.data.player

import android.content.Context
import com.veltavo.newCommons.isAndroidTv
import com.veltavo.newCommons.isFireOs
import com.veltavo.newCommons.isFireTv

class PlayerClientIdProvider(context: Context) {

    /**
     * Checks run in order and the first match wins, so a device that passes several checks gets
     * the earliest label.
     */
    val platform = when {
        context.isFireTv() -> "firetv"
        context.isAndroidTv() -> "androidtv"
        context.isFireOs() -> "kindle"
        else -> "mobile"
    }

    /**
     * For example, an Android TV device gives player-android-androidtv, and profile p1 then gives
     * player-android-androidtv_p1.
     */
    val clientId: String = "$CLIENT_ID_BASE-$platform"

    /**
     * Builds a separate client id for each profile.
     */
    fun buildClientIdForProfile(profileId: String) = "${clientId}_$profileId"


    companion object {

        /**
         * Example: player-android-mobile
         */
        private const val CLIENT_ID_BASE = "player-android"
    }
}
