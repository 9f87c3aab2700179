package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

internal class ShortUrlProtocolMapper : Mapper<String?, String?> {
    /**
     * Removes the http(s) protocol and the "www." prefix from the passed in url.
     *
     * ex: https://subdomain.url.com --> subdomain.url.com
     *
     * @param param the unmapped param
     */
    override fun map(t: String?): String? = t?.let(::stripScheme)

    fun stripScheme(param: String): String {
        return param
            .replace("https://", "")
            .replace("http://", "")
            .replace("www.", "")
    }
}
