/*
 * Models a show resource for JSON:API deserialization with Jackson and the jsonapi-converter:
 * plain properties come from the resource attributes, @Relationship properties are filled from
 * linked resources, and unknown keys are skipped. getImage scans the linked images by kind, while
 * two nested classes hold the collections and customAttributes objects.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("show")
class SShow : SBaseObject(), SPolymorph {

    var longDescription: String? = null
    var description: String? = null
    var name: String? = null
    var episodeCount: Int? = null
    var seasonNumbers: List<Int>? = null
    var videoCount: Int? = null
    var universalId: String? = null
    /**
     * Non-nullable flags default to false when the key is absent, which also covers
     * isWebExclusive.
     */
    var hasNewEpisodes = false
    var isWebExclusive = false
    var customAttributes: SCustomAttributes? = null
    /**
     * Pins the JSON key to isFavorite; the value stays null when the key is absent.
     */
    @JsonProperty("isFavorite") var isFavorite : Boolean? = null

    @Relationship("routes") var routes: List<SRoute>? = null

    var availabilityWindows: List<SAvailabilityWindow>? = null
    var alternateId: String? = null
    var collections: SCollections? = null
    var geoRestrictions: SGeoRestrictions? = null
    var activeVideo: SVideo? = null
    var analyticsId: String? = null

    @Relationship("txAssetQuality") var assetQuality: List<STaxonomy>? = null
    @Relationship("txAvailabilityMessaging") var availabilityMessaging: List<STaxonomy>? = null
    @Relationship("txBadges") var badges: List<STaxonomy>? = null
    @Relationship("txChannelTags") var channelTags: List<STaxonomy>? = null
    @Relationship("contentPackages") var contentPackages: List<SPackage>? = null
    /**
     * Unlike the other relationships, ratings and descriptors start as empty lists instead of
     * null.
     */
    @Relationship("contentRatings") var contentRatings: List<SContentRating> = emptyList()
    @Relationship("contentDescriptors") var contentDescriptors: List<SContentDescriptor> = emptyList()
    @Relationship("genres") var genres: List<SGenre>? = null
    @Relationship("txGenres") var genresTaxonomy: List<STaxonomy>? = null
    @Relationship("ratings") var ratings: List<SRating>? = null
    @Relationship("ratingDescriptors") var ratingDescriptors: List<SRatingDescriptor>? = null
    @Relationship("images") var images: List<SImage>? = null
    @Relationship("primaryChannel") var primaryChannel: SChannel? = null
    @Relationship("tags") var tags: List<STag>? = null

    /**
     * Shows only the inherited id, alternateId and name.
     */
    override fun toString(): String {
        return "[ id: $id, alternateId: $alternateId, name: $name]"
    }

    /**
     * Returns the first image with [kind].
     * @param kind       The image kind to look for.
     * @return           An image, or null, if no image was available with that kind.
     */
    fun getImage(kind: String): SImage? {
        // A null images list skips the loop and yields null; the return inside the inline forEach
        // leaves getImage at the first match, so earlier images win over later ones of the same
        // kind.
        images?.forEach { image -> if (image.kind == kind) return image }
        return null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCollections {
        var carousel: String? = null
        var promotedCarousel: String? = null
        var recommendedCarousel: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var color: String? = null
        var secondaryTitle: String? = null
    }
}
