package com.veltavo.adtech.olof

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.remotelogging.RemoteLoggerConfig
import com.veltavo.adtech.core.remotelogging.models.AdTechRemoteLog
import com.veltavo.adtech.olof.models.AdTechOlofLogContext
import com.veltavo.olof.ContextLogEntry
import com.veltavo.olof.OlofClient
import kotlinx.serialization.KSerializer

internal class OlofRemoteLogger(
    private val config: RemoteLoggerConfig,
    private val olofLogger: OlofClient,
) : RemoteLogger {

    /**
     * Computed once from the brand, e.g. a brand value "a_b_c" gives the platform "c".
     */
    private val platform = config.brand.lastSegment()

    /**
     * For logs without a payload, data is null and typed as EmptyData, so serialization never
     * needs an EmptyData instance, whose constructor throws.
     */
    override fun log(
        log: AdTechRemoteLog,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ) {
        val dataSerializer = EmptyData.serializer()
        val serializer = AdTechOlofLogContext.serializer(dataSerializer)
        olofLogger.registerSerializer(
            serializer,
            createLogEntry<EmptyData>(
                log,
                null,
                adSession,
                streamSession,
            ),
        )
    }

    /**
     * The caller passes the serializer for T, and it is wrapped by AdTechOlofLogContext.serializer
     * to encode the whole context.
     */
    override fun <T : Any> logSerializable(
        log: AdTechRemoteLog,
        data: T,
        dataSerializer: KSerializer<T>,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ) {
        val serializer = AdTechOlofLogContext.serializer(dataSerializer)
        olofLogger.registerSerializer(
            serializer,
            createLogEntry(
                log,
                data,
                adSession,
                streamSession,
            ),
        )
    }

    /**
     * Missing ad or stream sessions become empty strings, so those context fields are never null.
     */
    private fun <T> createLogEntry(
        methodCall: AdTechRemoteLog,
        data: T?,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ): ContextLogEntry<AdTechOlofLogContext<T>> {
        val context = AdTechOlofLogContext(
            siteName = config.siteName,
            playerVersion = config.playerVersion,
            adTechVersion = config.adTechVersion,
            playerPlatform = platform,
            contentId = config.contentId,
            brand = config.brand.value,
            osVersion = config.deviceInfo.osVersion,
            deviceMake = config.deviceInfo.device,
            deviceType = config.deviceInfo.deviceType,
            adSessionId = adSession?.sessionId ?: "",
            streamSessionAssetId = streamSession?.videoId ?: "",
            streamSessionProviderId = streamSession?.streamProviderSessionId ?: "",
            streamToken = streamSession?.providerId ?: "",
            sessionId = methodCall.category,
            methodName = methodCall.type,
            data = data,
        )

        return OlofLogEntry(
            loggerName = methodCall.message,
            level = methodCall.level.toOlofLevel(),
            context = context,
            priority = methodCall.priority.toOlofPriority(),
            tag = methodCall.correlationId,
        )
    }
}
