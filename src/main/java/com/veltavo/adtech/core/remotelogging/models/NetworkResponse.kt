/*
 * Describes a received response for remote logging, built from a CreativeRef or from a host and
 * path that are already split. Unlike NetworkRequest, neither domain nor path is URL-encoded here.
 */
package com.veltavo.adtech.core.remotelogging.models

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.remotelogging.splitDomainAndPath
import kotlinx.serialization.Serializable

@Serializable
class NetworkResponse(
    val domain: String,
    val path: String,
    val responseCode: Int,
    val responseBody: String,
) {
    constructor(domainAndPath: Pair<String, String>, responseCode: Int, responseBody: String) : this(
        domain = domainAndPath.first,
        path = domainAndPath.second,
        responseCode = responseCode,
        responseBody = responseBody
    )

    /**
     * An unparsable url becomes the domain, with an empty path.
     */
    constructor(url: CreativeRef, responseCode: Int, responseBody: String) : this(
        domainAndPath = url.splitDomainAndPath(),
        responseCode = responseCode,
        responseBody = responseBody
    )
}
