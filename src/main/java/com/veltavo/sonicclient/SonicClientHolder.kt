package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.ValueHandler

/**
 * Holds the most recently created Sonic API client.
 */
internal class SonicClientHolder {
    /**
     * Replaced on every createClient call; earlier clients stay usable by whoever kept them.
     */
    private var client: SonicApi? = null

    internal fun createClient(
        baseUrl: String,
        tokenHandler: ValueHandler,
        sonicMetaHandler: MetaHandler,
        params: SonicApi.Params,
        loggingEnabled: Boolean
    ): SonicApi {
        // No logger is passed, so the default one is used, and no cache directory.
        client = SonicClient.create3(
            loggingEnabled,
            baseUrl,
            tokenHandler,
            sonicMetaHandler,
            null,
            params,
            null
        )
        return client!!
    }

    /**
     * Throws if createClient has never been called on this holder.
     */
    fun getClient(): SonicApi {
        return client ?: throw IllegalArgumentException("SonicClient not instantiated")
    }
}
