/*
 * Builds a serializable snapshot of a LogConfig, masking the username and password fields before
 * serialization. The secondary constructors map each LogConfig part into its nested serializable
 * class. The tags class uses SerialName to rename two keys in the output.
 */
package com.veltavo.olof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SerializableConfig(
    val endpoint: String,
    val username: String,
    val password: String,
    val tags: SerializableTags,
    val dispatch: SerializableDispatchConfig?
) {
    /**
     * dispatch is null whenever config.limits is null.
     */
    constructor(config: LogConfig): this(
        endpoint = config.sessionId,
        username = config.appName.mask(),
        password = config.version.mask(),
        tags = SerializableTags(config.logSink),
        dispatch = config.limits?.let { SerializableDispatchConfig(it) }
    )

    companion object {
        // An empty string stays empty, and any other string of any length becomes eight asterisks,
        // so neither its content nor its length is exposed.
        fun String.mask() = if (isEmpty()) "" else "********"
    }

    @Serializable
    class SerializableTags(
        @SerialName("omdBusinessService") val businessService: String,
        @SerialName("omdService") val service: String,
        val customTags: Map<String, String>?
    ) {
        constructor(tags: LogConfig.LogAttributes): this(
            businessService = tags.name,
            service = tags.value,
            customTags = tags.attributes
        )
    }

    @Serializable
    class SerializableDispatchConfig(
        val batchSize: Int?,
        val batchIntervalMs: Long?,
        val maxQueueSize: Int?
    ) {
        constructor(dispatchConfig: LogConfig.LogLimits): this(
            batchSize = dispatchConfig.batchLimit,
            batchIntervalMs = dispatchConfig.maxAge,
            maxQueueSize = dispatchConfig.queueLimit
        )
    }
}
