/*
 * Converts a sonic-client SComponent into a Serializable Component, mapping its filters through
 * Filter.fromSFilters and copying the other fields as they are.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SComponent
import java.io.Serializable

data class Component(
    var id: String,
    val templateId: String,
    var filters: List<Filter>,
    var mandatoryParams: String?,
    val customAttributes: Map<String, String>? = null
) : Serializable {
    companion object {
        fun fromSonic(sComponent: SComponent?): Component? = if (sComponent == null) null else Component(
            id = sComponent.id,
            templateId = sComponent.templateId,
            filters = Filter.fromSFilters(sComponent.filters) ?: emptyList(),
            mandatoryParams = sComponent.mandatoryParams,
            customAttributes = sComponent.customAttributes
        )
    }
}
