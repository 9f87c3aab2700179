/*
 * Known page template ids.
 */
package com.veltavo.plus.presentation.factories

enum class PageTemplateType(val templateId: String) {
    PRIMARY(templateId = "primary"),
    SECONDARY(templateId = "secondary");

    companion object {
        /**
         * Case-insensitive match, so "Primary" gives PRIMARY; any unknown id gives null.
         */
        fun fromId(id: String): PageTemplateType? = values().find {
            it.templateId.equals(id, ignoreCase = true)
        }
    }
}
