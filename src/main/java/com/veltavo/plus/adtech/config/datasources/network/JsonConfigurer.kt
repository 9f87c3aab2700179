package com.veltavo.plus.adtech.config.datasources.network

import kotlinx.serialization.json.JsonBuilder

/**
 * Sets the builder options of the Json instance that decodes the remote config.
 */
internal object JsonConfigurer : (JsonBuilder) -> Unit {
    /**
     * Three builder flags are set to true before the Json instance is built.
     */
    override fun invoke(value: JsonBuilder) = with(value) {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
