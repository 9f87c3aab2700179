/*
 * Holds a tvlisting resource's type, id and attributes as plain constructor properties.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("tvlisting")
data class STvListing(
    val type: String,
    val id: String,
    val attributes: STvListingItem
)
