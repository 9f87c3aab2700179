/*
 * Sends SDK remote logs to an OLOF client. Each log is wrapped in an AdTechOlofLogContext that
 * combines the fixed config fields, the ad and stream session ids, the log's category and type,
 * and an optional typed payload. Both log overloads build a context serializer for the payload
 * type and hand it, with the entry, to registerSerializer.
 */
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
import kotlinx.serialization.builtins.nullable

internal class OlofRemoteLogger(
    private val config: RemoteLoggerConfig,
    private val olofLogger: OlofClient,
) : RemoteLogger {

    /**
     * The platform is worked out once at construction, since the brand in config is fixed for this
     * logger's lifetime.
     */
    private val platform = config.brand.lastSegment()

    override fun log(
        log: AdTechRemoteLog,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ) {
        // The nullable wrapper lets the null data below serialize, so EmptyData itself is never
        // constructed.
        val dataSerializer = EmptyData.serializer().nullable
        val serializer = AdTechOlofLogContext.serializer(dataSerializer)
        olofLogger.registerSerializer(
            serializer,
            createLogEntry<EmptyData?>(
                log,
                null,
                adSession,
                streamSession,
            ),
        )
    }

    override fun <T> log(
        log: AdTechRemoteLog,
        data: T,
        dataSerializer: KSerializer<T>,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ) {
        // The caller's serializer must match the type of data, because it becomes the serializer
        // for the payload field of the context.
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
     * The log's message becomes the entry's message (loggerName), its correlation id becomes the
     * tag, and its level and priority are mapped to OLOF values.
     */
    private fun <T> createLogEntry(
        methodCall: AdTechRemoteLog,
        data: T,
        adSession: AdSession?,
        streamSession: StreamSession?,
    ): ContextLogEntry<AdTechOlofLogContext<T>> {
        val context = AdTechOlofLogContext(
            config.siteName,
            config.playerVersion,
            config.adTechVersion,
            platform,
            config.contentId,
            config.brand.value,
            config.deviceInfo.osVersion,
            config.deviceInfo.device,
            config.deviceInfo.deviceType,
            adSession?.sessionId ?: "",
            streamSession?.videoId ?: "",
            streamSession?.streamProviderSessionId ?: "",
            streamSession?.providerId ?: "",
            methodCall.category,
            methodCall.type,
            data,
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
