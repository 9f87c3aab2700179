/*
 * Builds a page load request for a template URL and asks the Luna SDK session feature to open it.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType

class TemplateUseCase(
    private val lunaSDK: LunaLauncher
) {
    fun openTemplate(
        url: String,
        type: TemplateType,
        param: String?
    ) {
        // A null param becomes an empty string, so the hook always receives exactly one parameter.
        val pageLoadRequest = PageLoadRequest(
            targetPage = url,
            pageLoadedHookType = type,
            pageLoadedHookParams = arrayListOf(param.orEmpty()),
            pageLoadRequestContext = ItemClick.EmptyClickTwo
        )
        lunaSDK.sessionFeature.openPage(pageLoadRequest)
    }
}
