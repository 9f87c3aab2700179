/*
 * Builds the player analytics configuration from fixed constants, the app name resource, the
 * current platform and the cached features config. createMuxPlayerConfig builds a remote config
 * and an app config, then merges fields from both into customer player metadata. It returns the
 * app config together with that metadata. The app config gets its player name and version from its
 * own calls to buildRemoteConfig, so both parts carry the same values.
 */
package com.veltavo.plus.config

import android.content.Context
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxPlayerConfig
import com.veltavo.mux.model.MuxCustomerPlayerData
import com.veltavo.newCommons.Platform
import com.veltavo.newCommons.getPlatformType
import com.veltavo.pluginconfig.models.MuxRemoteConfig
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.discoveryplus.androidtv.R

class MuxConfigFactory(private val context: Context, private val configCache: ConfigCacheImpl) {

    companion object {
        private const val muxBundleIdentifier = "com.example.streamline.androidtv"
        private const val versionName = "17.0.1-1604874972"
        private const val siteCode = "dplus_us"
        private const val muxPlayerNameBase = "Streamline Player Android"
        private const val strDirectv = "STB DIRECTV"
        private const val strAndroidTV = "androidTV"
    }

    fun createMuxPlayerConfig(): MuxPlayerConfig {
        val remoteConfig = buildRemoteConfig()
        val muxConfig = buildMuxConfigParams()

        val metaData = createMetadata(remoteConfig, muxConfig)

        return MuxPlayerConfig(
            muxConfig,
            metaData,
        )
    }

    /**
     * The environment key falls back to an empty string when the features config, its analytics
     * section or the key itself is missing. The player name is muxPlayerNameBase plus a space and
     * strDirectv when the platform type string equals the name of Platform.DIRECTV. Otherwise it
     * is muxPlayerNameBase plus a space and strAndroidTV.
     */
    private fun buildRemoteConfig() = MuxRemoteConfig(
        configCache.featuresConfig?.muxAnalytics?.environmentKey ?: "",
        getAppName(),
        if (context.getPlatformType() == Platform.DIRECTV.name) "$muxPlayerNameBase $strDirectv" else "$muxPlayerNameBase $strAndroidTV",
        "5.26.0",
    )

    /**
     * The single environment key fills both the property key and the environment key fields.
     */
    private fun createMetadata(config: MuxRemoteConfig, muxConfig: MuxAppConfig) =
        MuxCustomerPlayerData(
            muxPropertyKey = config.environmentKey,
            muxEnvironmentKey = config.environmentKey,
            muxPageType = muxConfig.pageType,
            muxExperimentName = muxConfig.experimentName,
            muxSubPropertyId = muxConfig.subPropertyId,
            muxPlayerName = config.playerName,
            muxPlayerVersion = config.playerVersion,
            muxPlayerInitTime = muxConfig.timeStamp,
            muxAdConfigVariant = muxConfig.adConfigVariant,
        )

    private fun buildMuxConfigParams() = MuxAppConfig(
        muxBundleIdentifier,
        versionName,
        siteCode,
        buildRemoteConfig().playerName,
        buildRemoteConfig().playerVersion,
        "",
        "",
        0L,
        "",
        siteCode,
    )

    private fun getAppName() = context.getString(R.string.app_name)
}
