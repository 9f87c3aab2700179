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
            // The greedy ".*" means that if several "true"/"false" values follow the key before a
            // comma, the last one is captured.
            val matcher = Pattern.compile("\"anonymous\":.*(false|true),").matcher(claimsJson)
            // The result of find() is ignored on purpose. If nothing matched, group(1) throws and
            // the default below applies.
            matcher.find()
            val anonymousString = matcher.group(1)
            return@runCatching Result(anonymousString?.toBoolean() ?: true)
        }
        .getOrDefault(Result(true))

    private fun String.decodeBase64(): String {
        val bytes = Base64.decode(this, Base64.DEFAULT)
        return String(bytes)
    }

    data class Result(val isAnonymousToken: Boolean)
}
