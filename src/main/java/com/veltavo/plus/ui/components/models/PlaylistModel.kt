/*
 * Pairs the key of the item to select first with parallel lists of player media items and videos.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.Video
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

public data class PlaylistModel(val initialSelection: String, val mediaItems: List<MediaItem2>, val videoList: List<Video?>)
