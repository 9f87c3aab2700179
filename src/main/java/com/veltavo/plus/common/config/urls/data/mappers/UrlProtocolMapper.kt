package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import timber.log.Timber
import java.net.URI

internal class UrlProtocolMapper : Mapper<String, String> {
    private companion object {
        private const val HTTPS = "https://"
    }

    /** Checks whether the url has no scheme. */
    fun isSchemeMissing(url: String): Boolean {
        // URI.create throws IllegalArgumentException on syntax it cannot parse, such as a space;
        // map catches that and returns the input unchanged.
        val uri = URI.create(url)
        // "example.com/help" parses with a null scheme, so it gets the prefix; "mailto:x" has a
        // scheme and is left as is.
        return uri.scheme.isNullOrBlank()
    }

    /**
     * Prepends "https://" to a URL that has no scheme.
     * A URL that cannot be parsed is logged and returned unchanged.
     *
     * @param param the unmapped param
     */
    override fun map(param: String): String {
        return try {
            if (isSchemeMissing(param)) {
                "${HTTPS}$param"
            } else {
                param
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            param
        }
    }
}
