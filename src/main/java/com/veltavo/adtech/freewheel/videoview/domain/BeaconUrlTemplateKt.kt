/*
 * Appends ct and init placeholders to the base URL with '&', giving the template buildBeaconUrl
 * fills.
 */
package com.veltavo.adtech.freewheel.videoview.domain

import com.damnhandy.uri.template.UriTemplate

internal fun createUrlTemplate(baseUrl: String): UriTemplate =
    UriTemplate.fromTemplate(StringBuilder(baseUrl).append("&ct={ct}&init={init}").toString())
