/*
 * Describes one JSON:API resource of type "video" for the jsonapi-converter and Jackson libraries.
 * Plain properties are read from the resource's attributes. Fields marked with @Relationship are
 * filled from linked resources, and their JSON relationship names can differ from the property
 * names. Boolean flags default to false, while most other values stay null when the JSON does not
 * carry them.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

/**
 * Unknown attributes are skipped, so extra server fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("video")
class SVideo : SBaseObject(), SPolymorph {

    var videoDuration: Int? = null

    var videoType: String? = null

    var videoResolution: Int? = null

    var broadcastType: String? = null

    /**
     * These flags default to false when missing, so absent and false cannot be told apart.
     */
    var clearkeyEnabled: Boolean = false

    var drmEnabled: Boolean = false

    /**
     * The explicit name keeps the JSON key "isNew"; otherwise Jackson could infer the property
     * name from the isNew() getter as "new".
     */
    @JsonProperty("isNew")
    var isNew: Boolean = false

    /**
     * Nullable, unlike the other flags, so a missing value stays null instead of reading as false.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    @JsonProperty("isNextEpisode")
    var isNextEpisode: Boolean = false



    var customAttributes: Map<String, String>? = null

    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null

    /**
     * The JSON relationship "primaryChannel" is stored under the shorter name channel.
     */
    @Relationship("primaryChannel")
    var channel: SChannel? = null

    @Relationship("images")
    var images: List<SImage>? = null

    @Relationship("genres")
    var genres: List<SGenre>? = null

    @Relationship("txGenres")
    var genresTaxonomy: List<STaxonomy>? = null

    @Relationship("tags")
    var tags: List<STag>? = null

    /**
     * Points to another SVideo, so videos can chain to a parent of the same type.
     */
    @Relationship("parent")
    var parentVideo: SVideo? = null

    @Relationship("show")
    var show: SShow? = null

    @Relationship("routes")
    var routes: List<SRoute>? = null

    @Relationship("ratings")
    var ratings: List<SRating>? = null

    @Relationship("ratingDescriptors")
    var ratingDescriptors: List<SRatingDescriptor>? = null

    var seasonNumber: Int? = null

    var episodeNumber: Int? = null

    var name: String? = null

    var secondaryTitle: String? = null

    var sourceSystemId: String? = null

    var alternateId: String? = null

    var description: String? = null

    var longDescription: String? = null

    var minimumAge: Int? = null

    var airDate: Date? = null

    var publishStart: Date? = null

    var publishEnd: Date? = null

    var scheduleStart: Date? = null

    var scheduleEnd: Date? = null

    var earliestPlayableStart: Date? = null

    var playbackAllowed: Boolean? = null

    var materialType: String? = null

    var availabilityWindows: List<SAvailabilityWindow>? = null

    var geoRestrictions: SGeoRestrictions? = null

    var downloadWindow: SDownloadWindow? = null

    @Relationship("txEvents")
    var events: List<STaxonomy>? = null

    @Relationship("txTeams")
    var teams: List<STaxonomy>? = null

    @Relationship("txMedalTypeLabel")
    var medalTypeLabel: List<STaxonomy>? = null

    @Relationship("txSports")
    var sports: List<STaxonomy>? = null

    @Relationship("txAssetQuality")
    var assetQuality: List<STaxonomy>? = null

    @Relationship("txBadges")
    var badges: List<STaxonomy>? = null

    @Relationship("txOlympicssport")
    var olympicsSports: List<STaxonomy>? = null

    @Relationship("txCategory")
    var categories: List<STaxonomy>? = null

    @Relationship("txCompetitions")
    var competitions: List<STaxonomy>? = null

    @Relationship("txLegs")
    var legs: List<STaxonomy>? = null

    @Relationship("txMagazines")
    var magazines: List<STaxonomy>? = null

    var viewingHistory: SViewingHistory? = null

    var identifiers: SIdentifiers? = null

    var contentActions: List<SContentActions>? = null

    var packages: List<String>? = null

    /**
     * These two start as empty lists, while every other relationship starts as null.
     */
    @Relationship("contentRatings")
    var contentRatings = emptyList<SContentRating>()

    @Relationship("contentDescriptors")
    var contentDescriptors = emptyList<SContentDescriptor>()

    /**
     * Shows only the id and name, for example "[ id: 42, name: Pilot]".
     */
    override fun toString(): String {
        return "[ id: $id, " + "name: " + name + "]"
    }

    /**
     * Nested identifiers also skip unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var freewheel: String? = null
        var analyticsId: String? = null
    }
}
