/*
 * Holds everything an item info dialog displays: text metadata, favorite state, primary and
 * secondary call-to-action settings, ratings, and optional card or Compose content. Equality,
 * hashing and printing are written by hand and cover every constructor property, including the
 * mutable var ones. As a result, two instances behave like data-class values. buildMetadataLine
 * turns the non-empty text parts into one summary line.
 */
package com.veltavo.plus.presentation.dialogs

import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog.Companion.ItemInfoCtaType
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.ui.components.views.MyListButton

/**
 * Many properties are var and all of them feed hashCode. Changing one after an instance is used as
 * a key in a hash-based set or map leaves it in the wrong bucket, so it can no longer be found.
 */
class ItemInfoDialogModel(
    val id: String,
    val itemId: String = "",
    val collectionType: CollectionType,
    val episode: String = "",
    val title: String,
    val duration: String = "",
    val airTime: String = "",
    val description: String,
    val longDescription: String?,
    var ctaRouteUrl: String? = null,
    val isFavorite: Boolean,
    val favoriteType: VideoType = VideoType.VideosType,
    var shouldUpdateUI: Boolean = true,
    val alternateItemId: String? = null,
    val networkLogo: String = "",
    var removedFavoriteSuccessListener: MyListButton.SuccessCallback? = null,
    val componentId: String,
    val removeFromComponentId: String = "",
    val isPlaying: Boolean = false,
    var secondaryCtaType: ItemInfoCtaType? = null,
    var secondaryCtaRouteUrl: String? = null,
    var hasSecondaryButton: Boolean = false,
    var shouldBeFullWidth: Boolean = false,
    val show: Show?,
    var ctaType: ItemInfoCtaType? = null,
    var ctaItemId: String? = null,
    var handleCtaClickInternally: Boolean = true,
    var ratingData: RatingData? = null,
    var hasComposeUiContent: Boolean = false,
    var videoCardModel: VideoCardModel? = null,
    var networkName: String? = null,
    var universalId: String = ""
) {

    /**
     * The companion has no members, but because it is declared, extension functions can be
     * attached to ItemInfoDialogModel.Companion.
     */
    companion object

    /**
     * Joins episode, duration and air time in that order with "  •  ", skipping empty strings. If
     * nothing is set, the result is "". For example, episode "S1 E2", empty duration and air time
     * "Today" give "S1 E2  •  Today".
     */
    fun buildMetadataLine(): String {
        return mutableListOf<String>().apply {
            if (episode.isNotEmpty()) add(episode)
            if (duration.isNotEmpty()) add(duration)
            if (airTime.isNotEmpty()) add(airTime)
            // If either rating version is present, an empty entry is appended, so the text ends
            // with the separator. For example, "S1 E2" plus a v1 rating gives "S1 E2  •  ". With
            // only a rating set, the single empty entry joins to "".
            if (ratingData?.v1 != null || ratingData?.v2 != null) add("")
        }.joinToString("  •  ")
    }

    /**
     * Both versions are nullable and compared by value. A RatingData with both fields null still
     * counts as present for ratingData but adds nothing in buildMetadataLine.
     */
    data class RatingData(val v1: RatingsDataV1?, val v2: RatingsDataV2?)

    /**
     * Checks the properties in declaration order and returns false at the first mismatch. An
     * instance of another type, including a subclass-free lookalike, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemInfoDialogModel) return false

        if (id != other.id) return false
        if (itemId != other.itemId) return false
        if (collectionType != other.collectionType) return false
        if (episode != other.episode) return false
        if (title != other.title) return false
        if (duration != other.duration) return false
        if (airTime != other.airTime) return false
        if (description != other.description) return false
        if (longDescription != other.longDescription) return false
        if (ctaRouteUrl != other.ctaRouteUrl) return false
        if (isFavorite != other.isFavorite) return false
        if (favoriteType != other.favoriteType) return false
        if (shouldUpdateUI != other.shouldUpdateUI) return false
        if (alternateItemId != other.alternateItemId) return false
        if (networkLogo != other.networkLogo) return false
        /**
         * The callback is compared with its own equals. Two models holding different listener
         * objects are therefore unequal even when every data field matches.
         */
        if (removedFavoriteSuccessListener != other.removedFavoriteSuccessListener) return false
        if (componentId != other.componentId) return false
        if (removeFromComponentId != other.removeFromComponentId) return false
        if (isPlaying != other.isPlaying) return false
        /**
         * This uses reference inequality rather than equals, so two separate ItemInfoCtaType
         * instances that are equal by value still make the models differ. ctaType below is
         * compared the same way.
         */
        if (secondaryCtaType !== other.secondaryCtaType) return false
        if (secondaryCtaRouteUrl != other.secondaryCtaRouteUrl) return false
        if (hasSecondaryButton != other.hasSecondaryButton) return false
        if (shouldBeFullWidth != other.shouldBeFullWidth) return false
        if (show != other.show) return false
        if (ctaType !== other.ctaType) return false
        if (ctaItemId != other.ctaItemId) return false
        if (handleCtaClickInternally != other.handleCtaClickInternally) return false
        if (ratingData != other.ratingData) return false
        if (hasComposeUiContent != other.hasComposeUiContent) return false
        if (videoCardModel != other.videoCardModel) return false
        if (networkName != other.networkName) return false
        if (universalId != other.universalId) return false

        return true
    }

    /**
     * Starts from id's hash and, for each later property, computes result = 31 * result + its
     * hash. Null counts as 0 and booleans as 1 or 0, and Int overflow simply wraps. For example,
     * with id hash 2 and itemId hash 5, the value becomes 31 * 2 + 5 = 67 before collectionType is
     * added. The field set matches equals, so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + collectionType.hashCode()
        result = 31 * result + episode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + airTime.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + (ctaRouteUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + favoriteType.hashCode()
        result = 31 * result + (if (shouldUpdateUI) 1 else 0)
        result = 31 * result + (alternateItemId?.hashCode() ?: 0)
        result = 31 * result + networkLogo.hashCode()
        result = 31 * result + (removedFavoriteSuccessListener?.hashCode() ?: 0)
        result = 31 * result + componentId.hashCode()
        result = 31 * result + removeFromComponentId.hashCode()
        result = 31 * result + (if (isPlaying) 1 else 0)
        result = 31 * result + (secondaryCtaType?.hashCode() ?: 0)
        result = 31 * result + (secondaryCtaRouteUrl?.hashCode() ?: 0)
        result = 31 * result + (if (hasSecondaryButton) 1 else 0)
        result = 31 * result + (if (shouldBeFullWidth) 1 else 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (ctaType?.hashCode() ?: 0)
        result = 31 * result + (ctaItemId?.hashCode() ?: 0)
        result = 31 * result + (if (handleCtaClickInternally) 1 else 0)
        result = 31 * result + (ratingData?.hashCode() ?: 0)
        result = 31 * result + (if (hasComposeUiContent) 1 else 0)
        result = 31 * result + (videoCardModel?.hashCode() ?: 0)
        result = 31 * result + (networkName?.hashCode() ?: 0)
        result = 31 * result + universalId.hashCode()
        return result
    }

    /**
     * Prints every constructor property in declaration order. The full descriptions and the
     * listener's own toString text appear in the output, so it can be long.
     */
    override fun toString(): String {
        return "ItemInfoDialogModel(id=$id, itemId=$itemId, collectionType=$collectionType, episode=$episode, title=$title, duration=$duration, airTime=$airTime, description=$description, longDescription=$longDescription, ctaRouteUrl=$ctaRouteUrl, isFavorite=$isFavorite, favoriteType=$favoriteType, shouldUpdateUI=$shouldUpdateUI, alternateItemId=$alternateItemId, networkLogo=$networkLogo, removedFavoriteSuccessListener=$removedFavoriteSuccessListener, componentId=$componentId, removeFromComponentId=$removeFromComponentId, isPlaying=$isPlaying, secondaryCtaType=$secondaryCtaType, secondaryCtaRouteUrl=$secondaryCtaRouteUrl, hasSecondaryButton=$hasSecondaryButton, shouldBeFullWidth=$shouldBeFullWidth, show=$show, ctaType=$ctaType, ctaItemId=$ctaItemId, handleCtaClickInternally=$handleCtaClickInternally, ratingData=$ratingData, hasComposeUiContent=$hasComposeUiContent, videoCardModel=$videoCardModel, networkName=$networkName, universalId=$universalId)"
    }
}
