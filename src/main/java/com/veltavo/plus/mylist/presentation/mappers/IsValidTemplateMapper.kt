/*
 * Accepts a template id only when it appears in the configured list, so a null id never matches.
 */
package com.veltavo.plus.mylist.presentation.mappers

import com.veltavo.plus.kotlin.mapper.Mapper

class IsValidTemplateMapper(
    private val validTemplateIds: List<String>,
) : Mapper<String?, Boolean> {
    override fun map(templateId: String?): Boolean {
        return templateId in validTemplateIds
    }
}
