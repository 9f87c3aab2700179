/*
 * Maps a Channel-kind collection item to a ChannelItemModel for the UI, merging fields from the
 * item and its nested channel. Any other kind is handed to logNullError with the label "Channel".
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.plus.ui.components.models.ChannelItemModel
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.findLogoGrayscale

object ChannelItemMapper : Function1<CollectionItem, ChannelItemModel?> {
    /**
     * The channel may be null, which leaves ids and flags null, but title and description still
     * come from the item, which wins over the channel. Images go the other way, channel first. The
     * logo prefers the grayscale logo, then the plain logo, else an empty string.
     */
    override fun invoke(item: CollectionItem): ChannelItemModel? = when (item.resolveKind) {
        is CollectionType.Channel -> {
            val channel = item.channel
            ChannelItemModel(
                id = channel?.id,
                alternateId = channel?.alternateId,
                title = item.title ?: channel?.name,
                description = item.description ?: channel?.description,
                hasLiveStream = channel?.hasLiveStream,
                images = channel?.images ?: item.images,
                isFavorite = channel?.isFavorite,
                playbackAllowed = channel?.playbackAllowed,
                contentPackages = channel?.contentPackages.orEmpty().map { ContentPackage(it.name, it.alias, it.labelVisible, it.color) },
                logoImage = channel?.images.findLogoGrayscale()?.src ?: channel?.images?.findLogo()?.src ?: "",
                coverImage = channel?.images.findDefault()?.src ?: ""
            )
        }
        else -> logNullError(item.resolveKind, "Channel")
    }
}
