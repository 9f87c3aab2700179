/*
 * Builds a function that decodes a failed Retrofit response's error body as a LaaSApiErrorResponse
 * using this Json instance.
 */
package com.veltavo.olof.api.helpers

import com.veltavo.olof.api.LaaSApiErrorResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Response

internal fun Json.parseErrorBody(): (Response<ResponseBody?>) -> LaaSApiErrorResponse? =
    { response ->
        response.errorBody()
            ?.string()
            ?.let { errorBody ->
                runCatching {
                    // A missing body gives null, and runCatching turns any decoding failure into
                    // null as well.
                    decodeFromString<LaaSApiErrorResponse?>(
                        serializersModule.serializer(),
                        errorBody
                    )
                }.getOrNull()
            }
    }
