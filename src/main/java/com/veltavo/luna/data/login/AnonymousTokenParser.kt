package com.veltavo.luna.data.login

import android.util.Base64
import java.util.regex.Pattern

class AnonymousTokenParser {

    /**
     * Parse [token] to determine if it is anonymous or not. Any failures in parsing will result in this method assuming
     * that the token is anonymous.
     */
    fun parseAnonymity(token: String): Result =
        runCatching {
            val claimsJson = token.split(".")[1]
                    .decodeBase64()
            // Only the "true"/"false" value directly following the key (after optional whitespace)
            // is captured.
            val matcher = Pattern.compile("\"anonymous\":\\s*(false|true)").matcher(claimsJson)
            // The result of find() is ignored on purpose. If nothing matched, group(1) throws and
            // the default below applies.
            matcher.find()
            val anonymousString = matcher.group(1)
            return@runCatching Result(anonymousString?.toBoolean() ?: true)
        }
        .getOrDefault(Result(true))

    private fun String.decodeBase64(): String {
        val bytes = Base64.decode(this, Base64.URL_SAFE)
        return String(bytes)
    }

    data class Result(val isAnonymousToken: Boolean)
}
