package com.veltavo.olof

import android.content.Context
import kotlinx.serialization.KSerializer

interface OlofClient {
    companion object {
        /**
         * Creates an instance of [OlofClient].
         *
         * [config] must not be null.
         */
        fun createClient(
            config: LogConfig,
            context: Context?
        ): OlofClient = ClientLoggerFactory(config, context).create()
    }

    fun <T> registerSerializer(serializer: KSerializer<T>, logEntry: ContextLogEntry<T>)
}
