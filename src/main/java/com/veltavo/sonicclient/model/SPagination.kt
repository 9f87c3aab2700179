/*
 * Maps the itemsCurrentPage, itemsPageSize and itemsTotalPages JSON fields onto shorter nullable
 * properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown fields are ignored, and missing counters stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SPagination(
    @JsonProperty("itemsCurrentPage") var currentPage: Int? = null,
    @JsonProperty("itemsPageSize") var pageSize: Int? = null,
    @JsonProperty("itemsTotalPages") var totalPages: Int? = null
)
