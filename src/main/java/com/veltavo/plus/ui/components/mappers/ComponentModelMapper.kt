/*
 * Builds a LunaComponentModel from a template, setting shouldHideTitleForJip to whatever the
 * template's isPlaylistPage returns.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.ui.components.models.LunaComponentModel

object ComponentModelMapper : Function1<ComponentTemplate, LunaComponentModel> {
    override fun invoke(component: ComponentTemplate) = LunaComponentModel(
        shouldHideTitleForJip = component.isPlaylistPage()
    )
}
