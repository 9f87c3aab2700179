/*
 * Jackson-bound component record that skips unknown keys; reading id or templateId before it is
 * set throws.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SComponent {
    lateinit var id: String
    lateinit var templateId: String
    var mandatoryParams: String? = null
    var filters: List<SFilters>? = null
    var customAttributes: Map<String, String>? = null
}
