/*
 * Converts the module's video metadata models into a Comscore ContentMetadata. Fields shared by
 * both models go through applyContentBase, which also translates enums into fixed integer codes.
 * The extended model then adds the station fields. The airing model also sets optional TV and
 * digital airing dates and times, plus a set of episode and program fields.
 */
package com.veltavo.adtech.comscore.adapter

import com.comscore.streaming.ContentMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreAiringVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.Availability
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentDelivery
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentType
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadataExtended

/**
 * Dispatches on the metadata subtype; all setter calls go to the builder that is passed in, or to
 * a fresh one by default.
 */
internal fun ComscoreVideoMetadata.buildContentMetadata(
    builder: ContentMetadata.Builder = ContentMetadata.Builder()
): ContentMetadata =
    when (this) {
        is ComscoreVideoMetadataExtended -> {
            builder.applyContentBase(this)
            builder.stationCode(seriesId)
            builder.stationTitle(networkName)
            builder.build()
        }
        is ComscoreAiringVideoMetadata -> {
            // Each of the four airing date and time fields is optional; a null one leaves that
            // builder slot unset.
            broadcastDate?.let { builder.dateOfTvAiring(it.year, it.month, it.day) }
            airingTime?.let { builder.timeOfTvAiring(it.hours, it.minutes) }
            airingDate?.let { builder.dateOfDigitalAiring(it.year, it.month, it.day) }
            timeZone?.let { builder.timeOfDigitalAiring(it.hours, it.minutes) }
            builder.applyContentBase(this)
            builder.stationCode(seriesId)
            builder.stationTitle(networkName)
            builder.episodeTitle(airingRegion)
            builder.episodeNumber(airingNetwork)
            builder.episodeSeasonNumber(episodeTitle)
            builder.classifyAsCompleteEpisode(isRerun)
            builder.programTitle(airingChannel)
            builder.programId(seasonName)
            builder.build()
        }
    }

/**
 * Applies the fields common to both subtypes and returns the same builder, so callers add the
 * subtype fields afterwards.
 */
private fun ContentMetadata.Builder.applyContentBase(metadata: ComscoreVideoMetadata): ContentMetadata.Builder =
    apply {
        uniqueId(metadata.assetName)
        publisherName(metadata.assetId)
        // A null programming type leaves the media format unset; every other field here is set
        // unconditionally.
        metadata.programmingType?.let { mediaFormat(it.toMediaFormatCode()) }
        mediaType(metadata.contentType.toMediaTypeCode())
        length(metadata.length)
        customLabels(metadata.customFields)
        distributionModel(metadata.availability.toDistributionCode())
        dictionaryClassificationC3(metadata.programId)
        dictionaryClassificationC4(metadata.seasonId)
        dictionaryClassificationC6(metadata.genre)
        deliveryMode(metadata.delivery.toDeliveryModeCode())
        videoDimensions(metadata.dimensions.width, metadata.dimensions.height)
    }

/**
 * Each enum maps one-to-one to a fixed integer code, and these when expressions have no else
 * branch, so adding a constant requires adding its mapping.
 */
private fun ComscoreVideoMetadata.ProgrammingType.toMediaFormatCode(): Int {
    return when (this) {
        ComscoreVideoMetadata.ProgrammingType.FULL_CONTENT_GENERIC -> 1001
        ComscoreVideoMetadata.ProgrammingType.PARTIAL_CONTENT_GENERIC -> 1004
        ComscoreVideoMetadata.ProgrammingType.FULL_CONTENT_EPISODE -> 1002
        ComscoreVideoMetadata.ProgrammingType.PREVIEW_EPISODE -> 1008
    }
}

private fun ContentType.toMediaTypeCode(): Int {
    return when (this) {
        ContentType.SHORT_FORM_ON_DEMAND -> 111
        ContentType.LONG_FORM_ON_DEMAND -> 112
        ContentType.LIVE -> 113
    }
}

private fun Availability.toDistributionCode(): Int {
    return when (this) {
        ComscoreVideoMetadata.Availability.EXCLUSIVELY_ONLINE -> 902
        ComscoreVideoMetadata.Availability.TV_AND_ONLINE -> 901
    }
}

private fun ContentDelivery.toDeliveryModeCode(): Int {
    return when (this) {
        ComscoreVideoMetadata.ContentDelivery.LINEAR -> 501
        ComscoreVideoMetadata.ContentDelivery.ON_DEMAND -> 502
    }
}
