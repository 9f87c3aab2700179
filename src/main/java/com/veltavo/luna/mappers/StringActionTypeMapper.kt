/*
 * Maps an action-type string to a Requirement value.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Requirement

class StringActionTypeMapper : StringTagMapper {

    /**
     * Matching is exact and case-sensitive. For example, "sign_in" falls through to
     * Requirement.Unset.
     */
    override fun map(param: String): Requirement {
        return when (param) {
            "SIGN_IN" -> Requirement.Blank
            "SUBSCRIBE" -> Requirement.Empty
            "PRODUCT_TRANSITION" -> Requirement.Idle
            else -> Requirement.Unset
        }
    }

    companion object
}
