/*
 * Builds a new LunaIntegration on each createSession call. Each call creates a fresh AdTechHolder
 * from the context, config cache, user id and platform data, then pairs its Luna configuration
 * with the caller's session-state flow.
 */
package com.veltavo.plus.adtech

import android.content.Context
import com.veltavo.adtech.integrations.luna.LunaIntegration
import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import kotlinx.coroutines.flow.StateFlow

class AdTechFactory(private val adTechPlatformData: AdTechConfig) {
    fun createSession(
        context: Context,
        configCache: ConfigCacheImpl,
        userId: String?,
        sessionMetadataStateFlow: StateFlow<SessionState>
    ): LunaIntegration = LunaIntegration(
        AdTechHolder(context, configCache, userId, adTechPlatformData).lunaConfig,
        sessionMetadataStateFlow
    )
}
