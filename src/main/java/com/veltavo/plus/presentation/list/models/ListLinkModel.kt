/*
 * Represents one list entry that links to a collection and implements ListChannelItem, with
 * equality, hashing and text output written out by hand instead of generated. equals and hashCode
 * walk every constructor property in the same order, so entries built from identical values
 * compare equal and hash alike. impressionEventSubmitted, progress and sectionTitle are var, so
 * changing any of them while the entry is a key in a hash-based set or map changes its hash under
 * it.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Declared as a plain class rather than a data class, so a new constructor property is ignored by
 * comparison, hashing and printing unless it is also added to the three methods below.
 */
class ListLinkModel(
    override val collectionId: String,
    val parentCollectionId: String?,
    override val type: CollectionType,
    override val id: String = "",
    override val universalId: String,
    override val template: String,
    override val parentName: String,
    override val title: String,
    override var impressionEventSubmitted: Boolean = false,
    override val description: String,
    override val image: String,
    override val heroImage: String,
    val componentId: String,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    val alias: String? = null,
    override val personalized: Boolean = false,
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    override val ratingsDataV1: RatingsDataV1? = null,
    override val ratingsDataV2: RatingsDataV2? = null,
    val tvImage: String,
    val name: String,
    val state: String? = null,
    val href: String? = null,
    val kind: String? = null,
    val favorite: Boolean? = null,
    val images: List<Image>? = null,
    val meta: Map<String, Any>? = null
) : ListChannelItem {

    /**
     * Returns true at once for the same reference, rejects anything that is not a ListLinkModel,
     * then requires every property to be equal by ==, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListLinkModel) return false

        // The order of these checks affects only how soon a mismatch is found, not the result.
        if (collectionId != other.collectionId) return false
        if (parentCollectionId != other.parentCollectionId) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (universalId != other.universalId) return false
        if (template != other.template) return false
        if (parentName != other.parentName) return false
        if (title != other.title) return false
        // Being var and compared, this makes an entry unequal to its own copy once one of them is
        // marked as submitted.
        if (impressionEventSubmitted != other.impressionEventSubmitted) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (heroImage != other.heroImage) return false
        if (componentId != other.componentId) return false
        if (progress != other.progress) return false
        if (sectionTitle != other.sectionTitle) return false
        if (alias != other.alias) return false
        if (personalized != other.personalized) return false
        if (uhdBadgeState != other.uhdBadgeState) return false
        if (ratingsDataV1 != other.ratingsDataV1) return false
        if (ratingsDataV2 != other.ratingsDataV2) return false
        if (tvImage != other.tvImage) return false
        if (name != other.name) return false
        if (state != other.state) return false
        if (href != other.href) return false
        if (kind != other.kind) return false
        if (favorite != other.favorite) return false
        // List and map equality compare contents element by element, not identity.
        if (images != other.images) return false
        if (meta != other.meta) return false
        return true
    }

    /**
     * Folds each property into an Int by multiplying the running value by 31 and adding the next
     * hash, in the same order as equals; Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = collectionId.hashCode()
        // A null property adds 0, so a running value of 5 with parentCollectionId null becomes
        // 155.
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + universalId.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + parentName.hashCode()
        result = 31 * result + title.hashCode()
        // Booleans add 1 or 0 here rather than Boolean.hashCode, which keeps the result consistent
        // with equals either way.
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + heroImage.hashCode()
        result = 31 * result + componentId.hashCode()
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (if (personalized) 1 else 0)
        result = 31 * result + uhdBadgeState.hashCode()
        result = 31 * result + (ratingsDataV1?.hashCode() ?: 0)
        result = 31 * result + (ratingsDataV2?.hashCode() ?: 0)
        result = 31 * result + tvImage.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (href?.hashCode() ?: 0)
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints personalized as isPersonalized and favorite as isFavorite, so the labels in the
     * output differ from the property names.
     */
    override fun toString(): String {
        return "ListLinkModel(" +
            "collectionId=$collectionId, parentCollectionId=$parentCollectionId, type=$type, id=$id, " +
            "universalId=$universalId, template=$template, parentName=$parentName, title=$title, " +
            "impressionEventSubmitted=$impressionEventSubmitted, description=$description, " +
            "image=$image, heroImage=$heroImage, componentId=$componentId, progress=$progress, " +
            "sectionTitle=$sectionTitle, alias=$alias, isPersonalized=$personalized, " +
            "uhdBadgeState=$uhdBadgeState, ratingsDataV1=$ratingsDataV1, ratingsDataV2=$ratingsDataV2, " +
            "tvImage=$tvImage, name=$name, state=$state, href=$href, kind=$kind, isFavorite=$favorite, " +
            "images=$images, meta=$meta)"
    }
}
