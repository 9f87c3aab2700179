package com.veltavo.sonicclient.model

import org.json.JSONObject
import retrofit2.Response

/**
 * A failed Sonic call: an HTTP error answer (with its status, the Sonic error code and the error
 * body), a network failure, or an unexpected error.
 */
class RetrofitException(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    val exception: Throwable?
) : RuntimeException(message, exception) {

    enum class Kind { NETWORK, HTTP, UNEXPECTED }

    val httpStatusCode: Int? get() = response?.code()

    /**
     * The error body, read once: a JSON:API error document, or null when the answer has none.
     */
    val errorJson: String? = response?.errorBody()?.string()?.takeIf { it.trimStart().startsWith("{") }

    private val firstError: JSONObject? =
        errorJson?.let { runCatching { JSONObject(it).optJSONArray("errors")?.optJSONObject(0) }.getOrNull() }

    /**
     * The Sonic error code of the first error, e.g. "invalid.token".
     */
    val sonicCode: String? = firstError?.optString("code")?.takeIf { it.isNotEmpty() }

    /**
     * The reason code in the first error's meta, when the server gives one.
     */
    val reasonCode: String? =
        firstError?.optJSONObject("meta")?.optString("reasonCode")?.takeIf { it.isNotEmpty() }

    /**
     * The Sonic error code as a known [SonicError], or null when there is none or it is unknown.
     */
    val errorCode: SonicError? get() = SonicError.values().firstOrNull { it.value == sonicCode }
}
