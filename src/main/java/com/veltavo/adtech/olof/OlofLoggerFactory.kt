/*
 * Builds a RemoteLogger backed by an OLOF client from bootstrap configuration. It returns null
 * when OLOF is not configured or the client rejects its settings. createOlofConfig turns the
 * vendor's OLOF settings into the client's LogConfig. createRemoteLogger copies the site, player,
 * content and device fields into the RemoteLoggerConfig that the logger adds to every entry.
 */
package com.veltavo.adtech.olof

import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.remotelogging.RemoteLoggerConfig
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.olof.LogConfig
import com.veltavo.olof.OlofClient
import timber.log.Timber

fun createRemoteLogger(
    config: BootstrapConfig,
    adTechVersion: String,
): RemoteLogger? {
    // If vendor configs or the OLOF section is absent, there is no remote logging, so callers must
    // handle a null result.
    val olofConfig = config.vendorConfigs?.olof ?: return null
    val olofConfiguration = createOlofConfig(olofConfig)
    val olofClient = try {
        OlofClient.createClient(olofConfiguration, config.appConfig.context)
    } catch (e: IllegalArgumentException) {
        Timber.d("Failed to build OLOF logger instance: ", e)
        return null
    }

    val remoteLoggerConfig = object : RemoteLoggerConfig {
        override val siteName = config.siteName
        override val playerVersion = config.gpsEnvironment.playerVersion
        override val adTechVersion = adTechVersion
        override val contentId = config.contentId
        // OlofRemoteLogger takes the last underscore-separated part of this brand's value as its
        // platform field.
        override val brand = config.deviceType
        override val deviceInfo = RemoteLoggerConfig.DeviceInfo(
            config.gpsSettings.model,
            config.gpsSettings.osVersion,
            config.gpsSettings.type.apiValue,
        )
    }
    return OlofRemoteLogger(remoteLoggerConfig, olofClient)
}

internal fun createOlofConfig(olofConfig: BootstrapConfig.VendorConfigs.OlofConfig): LogConfig {
    return object : LogConfig {
        override fun getVersion(): String = olofConfig.password
        override fun getLogSink(): OlofProductInfo = OlofProductInfo()
        override fun getAppName(): String = olofConfig.username
        override fun getEnvironment(): String? = olofConfig.contextSchema
        override fun getSessionId(): String = olofConfig.endpoint
        /**
         * Limits and the serializers module come from the library defaults, computed from this
         * same config object.
         */
        override fun getLimits() = LogConfig.ConfigDefaults.defaultLimits(this)
        override fun getSerializersModule() = LogConfig.ConfigDefaults.defaultSerializersModule(this)
    }
}
