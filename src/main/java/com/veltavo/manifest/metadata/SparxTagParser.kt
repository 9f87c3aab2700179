package com.veltavo.manifest.metadata

import com.veltavo.utils.Base64Decoder

object SparxTagParser {

    /**
     * A tag counts only if it is a date-range tag that also names the Sparx attribute.
     */
    fun isSparxDateRangeTag(hlsTag: String): Boolean =
        hlsTag.startsWith("#EXT-X-DATERANGE") && hlsTag.contains("X-COM-SPARX-INFO")

    fun extractSparxInfo(dateRangeTag: String): String? =
        dateRangeTag
            .run {
                // Skip the attribute name plus the following `="` to reach the quoted value
                indexOf("X-COM-SPARX-INFO").plus("X-COM-SPARX-INFO".length + 2).let {
                    // Assumes the value is closed by a quote; if none follows, indexOf gives -1
                    // and substring throws.
                    substring(it, indexOf("\"", it))
                }
            }.let { Base64Decoder.decodeBase64(it) }
}
