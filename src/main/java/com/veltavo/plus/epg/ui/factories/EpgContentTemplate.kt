/*
 * Supplies the engine with one renderer. Each view holder it creates pairs a fresh
 * ProgramGuideView with a schedule mapper built from the factory's resources for the same context.
 */
package com.veltavo.plus.epg.ui.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.epg.presentation.mappers.EpgScheduleMapper
import com.veltavo.plus.epg.ui.views.ProgramGuideView

internal class EpgContentTemplate(
  templateId: String,
  private val factory: EpgContentFactory,
  parcelables: List<CollectionType>
) : ComponentTemplate(templateId, parcelables) {

  override fun createComponents(): List<ComponentRenderer> {
    // Only one renderer is returned, so this template always adds exactly one component.
    return listOf(object : ComponentRenderer(this@EpgContentTemplate) {
      override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments): ComponentViewHolder {
        // The view and the mapper resources come from the same arguments.context, and the
        // arguments are kept for EpgRenderBinder.
        return EpgContentComponent(
          ProgramGuideView(arguments.context, arguments.viewModelStoreOwner),
          EpgScheduleMapper(factory.createMapper(arguments.context)),
          arguments
        )
      }
    })
  }
}
