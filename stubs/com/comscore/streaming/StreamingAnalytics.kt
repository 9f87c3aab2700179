/*
 * Stand-in for the Comscore streaming-analytics classes (com.comscore:android-analytics, not
 * served). A measurement SDK is not rebuilt: StreamingAnalytics keeps its session, the metadata it
 * is given and the last playback notification; the builders keep the labels they are given. Nothing
 * is sent.
 */
package com.comscore.streaming

class StreamingAnalytics {
    val settings = mutableMapOf<String, String>()
    var sessionCount = 0
        private set
    var metadata: Any? = null
        private set
    var lastNotification: String? = null
        private set
    var position = 0L
        private set

    fun setProjectId(id: String) { settings["projectId"] = id }
    fun setMediaPlayerName(name: String?) { settings["playerName"] = name.orEmpty() }
    fun setMediaPlayerVersion(version: String?) { settings["playerVersion"] = version.orEmpty() }
    /**
     * Only adds one to the count; metadata, position and the last notification stay as they were,
     * whereas the SDK's call opens a new playback session for the next asset.
     */
    fun createPlaybackSession() { sessionCount++ }
    fun setMetadata(metadata: ContentMetadata?) { this.metadata = metadata }
    fun setMetadata(metadata: AdvertisementMetadata?) { this.metadata = metadata }
    fun startFromPosition(position: Long) { this.position = position }
    fun notifyPlay() { lastNotification = "play" }
    fun notifyPause() { lastNotification = "pause" }
    fun notifyBufferStart() { lastNotification = "bufferStart" }
    fun notifyBufferStop() { lastNotification = "bufferStop" }
    fun notifySeekStart() { lastNotification = "seekStart" }
    fun notifyEnd() { lastNotification = "end" }
}

/** Content metadata: the labels its builder was given. */
class ContentMetadata(val labels: Map<String, Any?>) {
    class Builder {
        private val labels = mutableMapOf<String, Any?>()
        private fun put(key: String, value: Any?) = apply { labels[key] = value }

        fun uniqueId(value: String?) = put("uniqueId", value)
        fun publisherName(value: String?) = put("publisherName", value)
        fun mediaFormat(value: Int) = put("mediaFormat", value)
        fun mediaType(value: Int) = put("mediaType", value)
        fun length(value: Long) = put("length", value)
        fun customLabels(value: Map<String, String>?) = put("customLabels", value)
        fun distributionModel(value: Int) = put("distributionModel", value)
        fun dictionaryClassificationC3(value: String?) = put("c3", value)
        fun dictionaryClassificationC4(value: String?) = put("c4", value)
        fun dictionaryClassificationC6(value: String?) = put("c6", value)
        fun deliveryMode(value: Int) = put("deliveryMode", value)
        fun videoDimensions(width: Int, height: Int) = put("videoDimensions", "${width}x$height")
        fun stationCode(value: String?) = put("stationCode", value)
        fun stationTitle(value: String?) = put("stationTitle", value)
        fun dateOfTvAiring(year: Int, month: Int, day: Int) = put("dateOfTvAiring", "$year-$month-$day")
        fun timeOfTvAiring(hours: Int, minutes: Int) = put("timeOfTvAiring", "$hours:$minutes")
        fun dateOfDigitalAiring(year: Int, month: Int, day: Int) = put("dateOfDigitalAiring", "$year-$month-$day")
        fun timeOfDigitalAiring(hours: Int, minutes: Int) = put("timeOfDigitalAiring", "$hours:$minutes")
        fun episodeTitle(value: String?) = put("episodeTitle", value)
        fun episodeNumber(value: String?) = put("episodeNumber", value)
        fun episodeSeasonNumber(value: String?) = put("episodeSeasonNumber", value)
        fun classifyAsCompleteEpisode(value: Boolean) = put("completeEpisode", value)
        fun programTitle(value: String?) = put("programTitle", value)
        fun programId(value: String?) = put("programId", value)
        fun build() = ContentMetadata(labels.toMap())
    }
}

/** Advertisement metadata: the labels its builder was given, with the content it plays in. */
class AdvertisementMetadata(val labels: Map<String, Any?>) {
    class Builder {
        private val labels = mutableMapOf<String, Any?>()
        private fun put(key: String, value: Any?) = apply { labels[key] = value }

        fun uniqueId(value: String?) = put("uniqueId", value)
        fun title(value: String?) = put("title", value)
        fun siteId(value: String?) = put("siteId", value)
        fun server(value: String?) = put("server", value)
        fun length(value: Long) = put("length", value)
        fun customLabels(value: Map<String, String>?) = put("customLabels", value)
        fun mediaType(value: Int) = put("mediaType", value)
        fun owner(value: Int) = put("owner", value)
        fun deliveryType(value: Int) = put("deliveryType", value)
        fun relatedContentMetadata(value: ContentMetadata?) = put("relatedContentMetadata", value)
        fun build() = AdvertisementMetadata(labels.toMap())
    }
}
