/*
 * Describes what is shown and where playback starts for one item: titles, a stream type, a start
 * position, a millisecond threshold, a thumbnail URL, a free-form map of extra values and two
 * optional skip markers. Equality and hashing are written out by hand over all nine fields, so two
 * instances match only when every field agrees. The extra map is compared entry by entry, and each
 * of its values is compared through its own equals.
 */
package com.veltavo.videoplayer.common.contentmodel

import com.veltavo.videoplayer.common.core.PlayerState

class PlayerItemMetadata(
	val title: String,
	val subTitle: String,
	val videoStreamType: PlayerState,
	val startPosition: StartPosition,
	val videoAboutToEndMs: Long,
	val thumbnailUrl: String,
	val extraInformation: Map<String, Any>,
	val skipIntro: SkipMarker? = null,
	val skipRecap: SkipMarker? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PlayerItemMetadata) return false

		if (title != other.title) return false
		if (subTitle != other.subTitle) return false
		if (videoStreamType != other.videoStreamType) return false
		if (startPosition != other.startPosition) return false
		if (videoAboutToEndMs != other.videoAboutToEndMs) return false
		if (thumbnailUrl != other.thumbnailUrl) return false
		if (extraInformation != other.extraInformation) return false
		if (skipIntro != other.skipIntro) return false
		if (skipRecap != other.skipRecap) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + subTitle.hashCode()
		result = 31 * result + videoStreamType.hashCode()
		result = 31 * result + startPosition.hashCode()
		result = 31 * result + videoAboutToEndMs.hashCode()
		result = 31 * result + thumbnailUrl.hashCode()
		result = 31 * result + extraInformation.hashCode()
		// Null markers hash as 0, which matches equals treating two null markers as equal.
		result = 31 * result + (skipIntro?.hashCode() ?: 0)
		result = 31 * result + (skipRecap?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "PlayerItemMetadata(title=$title, subTitle=$subTitle, videoStreamType=$videoStreamType, startPosition=$startPosition, videoAboutToEndMs=$videoAboutToEndMs, thumbnailUrl=$thumbnailUrl, extraInformation=$extraInformation, skipIntro=$skipIntro, skipRecap=$skipRecap)"
	}
}
