/*
 * Builds the playback service request from the static configuration and the current session. The
 * tracking-limit result is computed once and used for both fwDid and fwIsLat. The beaconing flags
 * are chosen by whether the stream is live. Booleans are converted to integers through the shared
 * extension, and nullable inputs stay null in the request.
 */
package com.veltavo.adtech.gps

import com.veltavo.adtech.common.extensions.BooleanExtensionsKt
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.toNames
import com.veltavo.adtech.gps.helpers.buildAdvertisingIdParam
import com.veltavo.adtech.gps.helpers.isTrackingLimited
import com.veltavo.adtech.gps.models.GlobalPlaybackServiceRequestParameters

/**
 * Builds request parameters for GPS using initial stream information and static configuration.
 */
internal fun buildRequestParameters(
    config: GlobalPlaybackRequestConfig,
    sessionMetadata: AdSession,
    comparedSessionId: String?,
    isLive: Boolean,
    playbackId: String,
    cohorts: List<Int>?,
    gpaln: String?
): GlobalPlaybackServiceRequestParameters {
    // The value is computed once so that fwDid and fwIsLat cannot disagree.
    val isTrackingLimited = isTrackingLimited(
        sessionMetadata,
        config.platform,
        config.freewheel.gdpr
    )

    // The flag is picked by stream type and then sent as suspendBeaconing.
    val streamSourceStartersEnabled = if (isLive) {
        config.ssaiBeaconingConfig.enableClientSideBeaconingForLive
    } else {
        config.ssaiBeaconingConfig.enableClientSideBeaconingForVod
    }

    // This is always true for live streams. For VOD it is true only when client-side VOD beaconing
    // is off, so live=false with VOD beaconing on gives false and is sent as pingConfig.
    val allowTransmuxToCmafForVod = isLive ||
        !config.ssaiBeaconingConfig.enableClientSideBeaconingForVod

    val gdprRequired = config.freewheel.gdpr.toInt()

    // The arguments are passed by position, value before key, so their order must match the Config
    // constructor.
    val configParams = GlobalPlaybackServiceRequestParameters.Config(
        config.freewheel.freewheelOverrides?.overrideValue,
        config.freewheel.freewheelOverrides?.overrideKey
    )

    // For example, a platform name of "tv" with adDebug.enabled set to true yields "adops-tv". A
    // null or false enabled value leaves adDebug null.
    return GlobalPlaybackServiceRequestParameters(
        product = config.productCode,
        siteId = config.siteId.value,
        gdpr = gdprRequired,
        platform = config.platform.platformName,
        playbackId = playbackId,
        appBundle = config.appBundle,
        sessionId = sessionMetadata.sessionId,
        advertiser = with(sessionMetadata) {
            // firstPlay is derived from whether the session id differs from the compared one, so a
            // null comparedSessionId counts as a first play. Vendor names that map to null are
            // dropped. Cohorts [3, 7] become "3,7", and a null list stays null.
            GlobalPlaybackServiceRequestParameters.Advertiser(
                adId = advertisingId,
                fwDid = buildAdvertisingIdParam(
                    session = sessionMetadata,
                    deviceType = config.device.type,
                    limitAdTracking = isTrackingLimited,
                ),
                firstPlay = (sessionId != comparedSessionId).toInt(),
                fwIsLat = isTrackingLimited.toInt(),
                fwNielsenAppId = config.freewheel.nielsenDarId,
                interactiveAdCapabilities = config.interactiveAdCapabilities.toNames().filterNotNull(),
                fwCcpa = oneTrustMetadata?.consentToken,
                fwGdprConsent = oneTrustMetadata?.iabString,
                fwCana = config.adDebug?.adIdsSequence,
                teliaAdLimit = config.adDebug?.adLivePlaybackLimit,
                cohorts = cohorts?.joinToString(","),
                gpaln = gpaln
            )
        },
        device = with(config.device) {
            // The device type is sent as its apiValue string, not as the enum name.
            GlobalPlaybackServiceRequestParameters.Device(
                language = language,
                make = make,
                model = model,
                os = os,
                osVersion = osVersion,
                type = type.apiValue,
                player = GlobalPlaybackServiceRequestParameters.Device.Player(
                    name = config.videoPlayer.playerName,
                    version = config.videoPlayer.playerVersion
                )
            )
        },
        adDebug = if (config.adDebug?.enabled == true) "adops-${config.platform.platformName}" else null,
        streamProvider = GlobalPlaybackServiceRequestParameters.StreamProvider(
            suspendBeaconing = streamSourceStartersEnabled.toInt(),
            hlsVersion = config.videoPlayer.hlsVersion,
            pingConfig = allowTransmuxToCmafForVod.toInt(),
            version = config.adSparxSchemaVersion
        ),
        config = configParams
    )
}

/**
 * This private wrapper lets the file write flag.toInt() instead of calling the shared helper
 * directly.
 */
private fun Boolean.toInt(): Int = BooleanExtensionsKt.toInt(this)
