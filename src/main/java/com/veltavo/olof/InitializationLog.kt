package com.veltavo.olof

import com.veltavo.olof.system.LoggableEvent

/**
 * System log emitted when the client logger has been created, carrying its configuration
 */
class InitializationLog(config: LogConfig) : LoggableEvent<SerializableConfig> {
    override fun getLevel() = LogLevel.INFO

    override fun getMessage() = "Client Logger Initialized"

    /**
     * The configuration is wrapped so it can be serialized as the payload of the first system log.
     */
    private val payload = SerializableConfig(config)

    override fun getPayload() = payload
}
