/*
 * Matches only a non-null copy whose enabled is true and which isEnabledFor the given version
 * name.
 */
package com.veltavo.plus.common.config.data.mappers

import com.veltavo.plus.config.domain.models.PromotionCopy

class PromotionCopyValidator : PromotionCopyMapper {
    override fun matches(copy: PromotionCopy?, appVersionName: String): Boolean {
        return copy != null && copy.enabled == true && copy.isEnabledFor(appVersionName)
    }
}
