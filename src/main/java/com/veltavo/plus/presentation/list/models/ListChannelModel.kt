/*
 * Describes one channel entry in a list by implementing ListChannelItem with the shared list
 * fields and adding channel state such as images, packages, route, playback and live flags.
 * Several properties are var, so callers may update progress, section title, alias, alternate id,
 * images, packages, the live-stream flag, the route and the impression flag after construction.
 * equals and hashCode cover every constructor property, including those vars. playbackBlocked is
 * left out because it follows from playbackAllowed. toString prints each property, some under
 * is-prefixed labels.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Only some parameters have defaults; alternateId, images, contentPackages, hasLiveStream, route
 * and the other properties without defaults must be passed, even when they are nullable.
 */
class ListChannelModel(
    override val collectionId: String,
    val parentCollectionId: String?,
    override val type: CollectionType,
    override val id: String,
    override val universalId: String,
    override val title: String,
    override val template: String,
    override val parentName: String,
    override val description: String,
    override val image: String = "",
    override val heroImage: String,
    val componentId: String,
    override var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    var alias: String? = null,
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    override val personalized: Boolean = false,
    override val ratingsDataV1: RatingsDataV1? = null,
    override val ratingsDataV2: RatingsDataV2? = null,
    val primaryChannel: Channel? = null,
    var alternateId: String?,
    var images: List<Image>,
    var contentPackages: List<ContentPackage>,
    var hasLiveStream: Boolean?,
    val favorite: Boolean,
    var route: Route?,
    val playing: Boolean = false,
    val playbackAllowed: Boolean,
    val networkTitle: String,
    val jip: Boolean
) : ListChannelItem {

    /**
     * Computed once at construction; because playbackAllowed is a val, the two flags always stay
     * opposite, and this derived flag takes no part in equals or hashCode.
     */
    val playbackBlocked = !playbackAllowed

    /**
     * Compares all thirty-one constructor properties in declaration order and returns at the first
     * difference; only ListChannelModel instances can be equal, so another ListChannelItem with
     * the same values is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListChannelModel) return false

        if (collectionId != other.collectionId) return false
        if (parentCollectionId != other.parentCollectionId) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (universalId != other.universalId) return false
        if (title != other.title) return false
        if (template != other.template) return false
        if (parentName != other.parentName) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (heroImage != other.heroImage) return false
        if (componentId != other.componentId) return false
        // Mutable state takes part here: once impressionEventSubmitted, progress or another var
        // changes, an instance no longer equals a copy made before the change. Its hash changes
        // too, so it can't be found again in a hash-based set it was added to earlier.
        if (impressionEventSubmitted != other.impressionEventSubmitted) return false
        if (progress != other.progress) return false
        if (sectionTitle != other.sectionTitle) return false
        if (alias != other.alias) return false
        if (uhdBadgeState != other.uhdBadgeState) return false
        if (personalized != other.personalized) return false
        if (ratingsDataV1 != other.ratingsDataV1) return false
        if (ratingsDataV2 != other.ratingsDataV2) return false
        if (primaryChannel != other.primaryChannel) return false
        if (alternateId != other.alternateId) return false
        // Lists compare element by element in order, so the same images in a different order make
        // the models unequal.
        if (images != other.images) return false
        if (contentPackages != other.contentPackages) return false
        if (hasLiveStream != other.hasLiveStream) return false
        if (favorite != other.favorite) return false
        if (route != other.route) return false
        if (playing != other.playing) return false
        if (playbackAllowed != other.playbackAllowed) return false
        if (networkTitle != other.networkTitle) return false
        if (jip != other.jip) return false

        return true
    }

    /**
     * Folds the same thirty-one properties as equals, in the same order, each step multiplying by
     * 31 and adding the next hash; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = collectionId.hashCode()
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + universalId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + parentName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + heroImage.hashCode()
        result = 31 * result + componentId.hashCode()
        // Booleans add 1 or 0; for example, a running result of 2 with the flag set becomes 31*2+1
        // = 63.
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + uhdBadgeState.hashCode()
        result = 31 * result + (if (personalized) 1 else 0)
        result = 31 * result + (ratingsDataV1?.hashCode() ?: 0)
        result = 31 * result + (ratingsDataV2?.hashCode() ?: 0)
        result = 31 * result + (primaryChannel?.hashCode() ?: 0)
        // alternateId, hasLiveStream and route use Kotlin's nullable hashCode extension, which
        // yields 0 for null, the same as the ?: 0 form above.
        result = 31 * result + alternateId.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + contentPackages.hashCode()
        result = 31 * result + hasLiveStream.hashCode()
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + route.hashCode()
        result = 31 * result + (if (playing) 1 else 0)
        result = 31 * result + (if (playbackAllowed) 1 else 0)
        result = 31 * result + networkTitle.hashCode()
        result = 31 * result + (if (jip) 1 else 0)
        return result
    }

    /**
     * Labels personalized, favorite, playing and jip as isPersonalized, isFavorite, isPlaying and
     * isJip, and leaves out playbackBlocked.
     */
    override fun toString(): String {
        return "ListChannelModel(collectionId=$collectionId, parentCollectionId=$parentCollectionId, type=$type, id=$id, universalId=$universalId, title=$title, template=$template, parentName=$parentName, description=$description, image=$image, heroImage=$heroImage, componentId=$componentId, impressionEventSubmitted=$impressionEventSubmitted, progress=$progress, sectionTitle=$sectionTitle, alias=$alias, uhdBadgeState=$uhdBadgeState, isPersonalized=$personalized, ratingsDataV1=$ratingsDataV1, ratingsDataV2=$ratingsDataV2, primaryChannel=$primaryChannel, alternateId=$alternateId, images=$images, contentPackages=$contentPackages, hasLiveStream=$hasLiveStream, isFavorite=$favorite, route=$route, isPlaying=$playing, playbackAllowed=$playbackAllowed, networkTitle=$networkTitle, isJip=$jip)"
    }
}
