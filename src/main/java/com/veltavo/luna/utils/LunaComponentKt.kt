/*
 * Builds an endpoint from contentId plus each filter's selected option parameter. Each option is
 * matched through filterIds by index and the parameters are comma-joined, so a blank contentId
 * with parameters a and b gives "a,b".
 */
package com.veltavo.luna.utils

import com.veltavo.luna.templateengine.ComponentTemplate

internal fun joinFieldValues(lunaComponent: ComponentTemplate): String {
    var endpoint = lunaComponent.contentId
    lunaComponent.filters.forEachIndexed { index, lunaFilter ->
        val param = lunaFilter.options.find { option -> option.id == lunaComponent.filterIds[index] }
            ?.parameter
        param?.let { endpoint += if (endpoint.isBlank()) param else ",$param" }
    }
    return endpoint
}
