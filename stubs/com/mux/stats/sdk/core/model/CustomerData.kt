/*
 * Stand-in for the Mux Data core SDK's metadata models (com.mux:stats.muxcore, not served): plain
 * holders of the values the app's Mux tracker sets.
 */
package com.mux.stats.sdk.core.model

class CustomerPlayerData {
    var adConfigVariant: String? = null
    var environmentKey: String? = null
    var experimentName: String? = null
    var pageType: String? = null
    var playerInitTime: Long? = null
    var playerName: String? = null
    var playerVersion: String? = null
    var propertyKey: String? = null
    var subPropertyId: String? = null
    var viewerUserId: String? = null
}

class CustomerVideoData {
    var videoCdn: String? = null
    var videoContentType: String? = null
    var videoDuration: Long? = null
    var videoEncodingVariant: String? = null
    var videoId: String? = null
    var videoIsLive: Boolean? = null
    var videoSeries: String? = null
    var videoSourceUrl: String? = null
    var videoStreamType: String? = null
    var videoTitle: String? = null
}

class CustomerViewData {
    var viewSessionId: String? = null
}

class CustomData {
    var customData1: String? = null
    var customData2: String? = null
    var customData3: String? = null
    var customData4: String? = null
    var customData5: String? = null
}

class CustomerData(
    val customerPlayerData: CustomerPlayerData,
    val customerVideoData: CustomerVideoData,
    val customerViewData: CustomerViewData,
    val customData: CustomData,
)

/** One network request of the player (a segment or manifest load), as the tracker reports it. */
class BandwidthMetricData {
    var requestBytesLoaded: Long? = null
    var requestCancel: String? = null
    var requestHostName: String? = null
    var requestMediaStartTime: Long? = null
    var requestMediaDuration: Long? = null
    var requestStart: Long? = null
    var requestResponseEnd: Long? = null
    var requestType: String? = null
    var requestUrl: String? = null
    var requestVideoHeight: Int? = null
    var requestVideoWidth: Int? = null
}
