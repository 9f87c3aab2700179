/*
 * JSON:API channel resource that `SChannelCollectionResult` pairs with its collections. Attributes
 * map to nullable properties, and the `@Relationship` lists are filled from related resources.
 * Unknown JSON fields are ignored, both here and in the nested attribute and identifier classes.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channel")
class SChannel : SBaseObject(), SPolymorph {
    var alternateId: String? = null
    var channelCode: String? = null

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null
    var customAttributes: SCustomAttributes? = null
    var description: String? = null
    var hasLiveStream: Boolean? = null
    var identifiers: SIdentifiers? = null

    @Relationship("images")
    var images: List<SImage>? = null
    /**
     * Pins the JSON name to "isFavorite"; Jackson could otherwise derive "favorite" from the
     * Kotlin is-prefixed getter.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    var name: String? = null
    var playbackAllowed: Boolean? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    /**
     * Unlike the nullable relationships above, this list and the two below default to empty, so a
     * missing relationship reads as an empty list.
     */
    @Relationship("contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    @Relationship("contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    @Relationship("txChannelTags")
    var channelTags: List<STaxonomy> = emptyList()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var facebookUrl: String? = null
        var secondaryTitle: String? = null
        var twitterUrl: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var analyticsId: String? = null
    }
}
