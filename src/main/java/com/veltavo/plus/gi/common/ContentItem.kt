/*
 * Sealed, parcelable reference to content, holding either a video id or a channel id.
 */
package com.veltavo.plus.gi.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ContentItem : Parcelable {

    @Parcelize
    data class Video(val id: String) : ContentItem

    @Parcelize
    data class Channel(val id: String) : ContentItem
}
