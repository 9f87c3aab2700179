package com.veltavo.adtech.core.remotelogging

import com.veltavo.adtech.common.CreativeRef
import java.net.MalformedURLException
import java.net.URL

/**
 * Splits the url into host and path; an unparsable url is returned whole as the domain with an empty path.
 */
fun CreativeRef.splitDomainAndPath(): Pair<String, String> {
    return try {
        val urlObj = URL(value)
        Pair(urlObj.host, urlObj.path)
    } catch (e: MalformedURLException) {
        Pair(value, "")
    }
}

/**
 * URL-encodes one part of a url (form encoding, UTF-8).
 */
fun String.encodeUrlPart(): String = java.net.URLEncoder.encode(this, "UTF-8")
