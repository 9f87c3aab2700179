/*
 * Assembles the Luna ad-tech configuration for one session. The AdTechHolder constructor builds a
 * private LunaConfig implementation at once. It passes itself in, so the event stream can reach
 * the holder's injected analytics service. Fixed values, device facts from the Context and Build,
 * and per-integration settings from the cached features config are all read at construction. Later
 * changes to the cache or locale do not reach that config.
 */
package com.veltavo.plus.adtech

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.veltavo.adtech.integrations.luna.LunaConfig.Features
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.BrightLine
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.ComScore
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.EventStream
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.GooglePal
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.Kantar
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.NielsenDCR
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.Olof
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.OpenMeasurement
import com.veltavo.adtech.integrations.luna.LunaConfig.Features.Permutive
import com.veltavo.adtech.integrations.luna.LunaConfig.ServerSideBeaconing
import com.veltavo.newCommons.Platform
import com.veltavo.newCommons.getPlatformType
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class AdTechHolder(
    context: Context,
    configCache: ConfigCacheImpl,
    userId: String?,
    adTechPlatformData: AdTechConfig
) : KoinComponent {

    /**
     * Every property is a val set once, in declaration order, during construction, so features
     * reads holder.analyticsService while the holder is still being constructed.
     */
    private class AdTechLunaConfig(
        context: Context,
        userId: String?,
        configCache: ConfigCacheImpl,
        holder: AdTechHolder,
        platformData: AdTechConfig
    ) : com.veltavo.adtech.integrations.luna.LunaConfig {

        override val advertisingIdSingle: Single<String>? = null
        override val namespace: String = "dplus_us"
        override val brandName: String = context.applicationInfo.loadLabel(context.packageManager).toString()
        override val publisherKey: String = "17.0.1"
        /**
         * Holds the user id, or an empty string when userId is null.
         */
        override val sdkVersion: String = userId.orEmpty()
        /**
         * Platform names not matched by getPlatformByName fall back to
         * LunaConfig.Platform.ANDROID.
         */
        override val platform = getPlatformByName(context.getPlatformType())

        override val adDebug = com.veltavo.adtech.integrations.luna.LunaConfig.AdDebug(
            false,
            null,
            null
        )

        override val application = com.veltavo.adtech.integrations.luna.LunaConfig.Application(
            "com.example.streaming.androidtv",
            false,
            false,
            context,
        )
        /**
         * Language is read from the default locale at construction time. A null Build.MANUFACTURER
         * or Build.MODEL becomes an empty string, and the device type comes from resolvePlatform.
         */
        override val device: com.veltavo.adtech.integrations.luna.LunaConfig.Device = com.veltavo.adtech.integrations.luna.LunaConfig.Device(
            language = Locale.getDefault().language,
            make = Build.MANUFACTURER ?: "",
            model = Build.MODEL ?: "",
            os = "Android",
            osVersion = Build.VERSION.SDK_INT.toString(),
            type = resolvePlatform(context),
            userAgent = WebSettings.getDefaultUserAgent(context),
        )

        /**
         * The player name depends only on whether the context reports the DIRECTV platform; every
         * other platform gets the androidTV name.
         */
        override val videoPlayer: com.veltavo.adtech.integrations.luna.LunaConfig.VideoPlayer = com.veltavo.adtech.integrations.luna.LunaConfig.VideoPlayer(
            7,
            if (context.getPlatformType()==Platform.DIRECTV.name)  "Example Player Android STB DIRECTV" else "Example Player Android androidTV",
            "5.26.0",
        )

        /**
         * A missing featuresConfig or freewheel section gives gdpr false and an empty Nielsen DAR
         * id.
         */
        override val freewheel: com.veltavo.adtech.integrations.luna.LunaConfig.Freewheel = com.veltavo.adtech.integrations.luna.LunaConfig.Freewheel(
            gdpr = configCache.featuresConfig?.freewheel?.gdpr ?: false,
            nielsenDarId = configCache.featuresConfig?.freewheel?.nielsenDarId ?: ""
        )

        /**
         * Each flag defaults to false, meaning not suspended, when the config omits it.
         */
        override val serverSideBeaconing: ServerSideBeaconing = ServerSideBeaconing(
            suspendServerSideBeaconingForVod = configCache.featuresConfig?.suspendServerBeaconing?.vod ?: false,
            suspendServerSideBeaconingForLive = configCache.featuresConfig?.suspendServerBeaconing?.live ?: false,
        )

        /**
         * eventStream is always set and innovid is always null. Every other integration is
         * non-null only when its section exists in featuresConfig, so a missing section turns it
         * off.
         */
        override val features = Features(
            eventStream = EventStream(
                PlayerEventForwarder(holder.analyticsService),
                AdTechErrorCallback(holder.analyticsService),
            ),
            nielsenDCR = configCache.featuresConfig?.nielsen?.let {
                // A null dcr becomes an empty string; the endpoints pass through unchanged.
                NielsenDCR(
                    it.dcr ?: "",
                    false,
                    false,
                    it.sandboxEndpoint,
                    it.productionEndpoint,
                    it.emmPingEndpoint,
                )
            },
            openMeasurement = configCache.featuresConfig?.openMeasurement?.let {
                // Only the presence of the section matters; its contents are ignored and the
                // argument is always false.
                OpenMeasurement(false)
            },
            googlePal = configCache.featuresConfig?.googlePal?.let { GooglePal },
            permutive = configCache.featuresConfig?.welredor?.let {
                // A missing workspace id or API key becomes an empty string rather than turning
                // the integration off.
                Permutive(
                    workspaceId = it.workspaceId ?: "",
                    apiKey = it.apiKey ?: "",
                )
            },
            comScore = configCache.featuresConfig?.comScore?.let {
                // Every field comes from the config section except playerName, which comes from
                // the platform data's player type.
                ComScore(
                    appVersion = it.appVersion,
                    playerName = platformData.playerType.playerName,
                    clientNumber = it.clientNumber,
                    enableValidationMode = it.enableValidationMode,
                    projectId = it.projectId,
                    publisherId = it.publisherId,
                    publisherName = it.publisherName,
                    site = it.site,
                    subSite = it.subSite,
                    vSite = it.vSite,
                    stationCodeMap = it.stationCodeMap,
                )
            },
            kantar = configCache.featuresConfig?.kantar?.let {
                // Kantar needs both the kantar section and its site, so a null site leaves the
                // feature null even when the section exists. contentType is resolved from a string
                // resource through the context.
                it.site?.let { site ->
                    Kantar(
                        playerVersion = "5.26.0",
                        appName = platformData.settings.appName.clientName,
                        playerName = platformData.settings.playerName.deviceName,
                        site = Kantar.Site(
                            siteName = site.siteName,
                            siteNameTest = site.siteNameTest,
                            streamTypeVod = site.streamTypeVod,
                            streamTypeLive = site.streamTypeLive,
                            countryCode = site.countryCode,
                            market = site.market,
                        ),
                        contentType = context.getString(platformData.settings.contentType.labelResId),
                    )
                }
            },
            innovid = null,
            brightLine = configCache.featuresConfig?.branelio?.let { BrightLine },
            olof = configCache.featuresConfig?.olof?.let {
                Olof(
                    endpoint = it.endpoint,
                    username = it.username,
                    password = it.password
                )
            },
        )
    }

    /**
     * Koin's inject() is lazy, but the delegate is created in declaration order. This line must
     * stay above lunaConfig, because AdTechLunaConfig reads analyticsService during the holder's
     * own construction.
     */
    private val analyticsService: AnalyticsService by inject()
    /**
     * Built eagerly in the constructor, so each holder reads the config cache once.
     */
    val lunaConfig: com.veltavo.adtech.integrations.luna.LunaConfig =
        AdTechLunaConfig(context, userId, configCache, this, adTechPlatformData)
}
