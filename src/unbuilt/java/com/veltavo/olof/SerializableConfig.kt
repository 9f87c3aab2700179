package com.veltavo.olof

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SerializableConfig(
    override val endpoint: String,
    override val username: String,
    override val password: String,
    override val tags: SerializableTags,
    override val dispatch: SerializableDispatchConfig?
): LogConfig {
    /**
     * The credentials are masked on copy, so a serialized config never holds the real username or
     * password.
     */
    constructor(config: LogConfig): this(
        endpoint = config.endpoint,
        username = config.username.mask(),
        password = config.password.mask(),
        tags = SerializableTags(config.tags),
        dispatch = config.dispatch?.let { SerializableDispatchConfig(it) }
    )

    companion object {
        // An empty value stays empty, so the mask only shows whether a credential was set, not its
        // length.
        fun String.mask() = if (isEmpty()) "" else "********"
    }

    @Serializable
    class SerializableTags(
        @SerialName("omdBusinessService") override val businessService: String,
        @SerialName("omdService") override val service: String,
        override val customTags: Map<String, String>?
    ): LogConfig.LogAttributes {
        constructor(tags: LogConfig.LogAttributes): this(
            businessService = tags.businessService,
            service = tags.service,
            customTags = tags.customTags
        )
    }

    @Serializable
    class SerializableDispatchConfig(
        override val batchSize: Int?,
        override val batchIntervalMs: Long?,
        override val maxQueueSize: Int?
    ): LogConfig.LogLimits {
        /**
         * Null limits are copied through unchanged.
         */
        constructor(dispatchConfig: LogConfig.LogLimits): this(
            batchSize = dispatchConfig.batchSize,
            batchIntervalMs = dispatchConfig.batchIntervalMs,
            maxQueueSize = dispatchConfig.maxQueueSize
        )
    }
}
