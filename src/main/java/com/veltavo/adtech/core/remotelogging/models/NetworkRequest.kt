/*
 * Describes an outgoing request for remote logging. The CreativeRef constructor splits the url,
 * then the Pair constructor URL-encodes host and path. Only the primary constructor takes domain
 * and path that have not been encoded.
 */
package com.veltavo.adtech.core.remotelogging.models

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.remotelogging.encodeUrlPart
import com.veltavo.adtech.core.remotelogging.splitDomainAndPath
import kotlinx.serialization.Serializable

@Serializable
class NetworkRequest(
    /**
     * Url encoded domain.
     */
    val domain: String,
    /**
     * Url encoded path.
     */
    val path: String,
    /**
     * Request method ("GET")
     */
    val method: String,
    val postData: String?
) {
    /**
     * Network request headers.
     */
    val headers: Map<String, String> = emptyMap()

    /**
     * An unparsable url arrives as the whole string in first with an empty second, so the full url
     * is encoded into domain.
     */
    constructor(domainAndPath: Pair<String, String>, method: String, postData: String?) : this(
        domain = domainAndPath.first.encodeUrlPart(),
        path = domainAndPath.second.encodeUrlPart(),
        method = method,
        postData = postData
    )

    constructor(url: CreativeRef, method: String, postData: String?) : this(
        domainAndPath = url.splitDomainAndPath(),
        method = method,
        postData = postData
    )
}
