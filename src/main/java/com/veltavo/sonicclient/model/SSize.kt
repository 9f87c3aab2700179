/*
 * Width and height read from JSON, each zero when its key is missing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SSize(
        val width: Int =0,
        val height: Int =0
)
