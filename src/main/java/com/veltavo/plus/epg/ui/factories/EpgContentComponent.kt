/*
 * Binds a program guide view to its renderer. On devices that are not televisions, it forwards
 * parent component state changes to the view. It then gives the view a binder for item selection
 * and refresh. Last, it maps the schedule and hands each delivered model to the view.
 */
package com.veltavo.plus.epg.ui.factories

import com.veltavo.luna.LunaState
import com.veltavo.luna.StateListener
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.epg.presentation.mappers.EpgScheduleMapper
import com.veltavo.plus.epg.ui.views.ProgramGuideView

internal class EpgContentComponent(
  private val epgView: ProgramGuideView,
  private val epgMapper: EpgScheduleMapper,
  private val rendererArguments: ComponentTemplate.ViewArguments
) : ComponentViewHolder(epgView) {

  override fun bind(componentRenderer: com.veltavo.luna.templateengine.ComponentRenderer) {
    val context = epgView.context
    if (!context.isTelevision()) {
      componentRenderer.parentComponent.addObserver(object : StateListener {
        override fun onStateChanged(state: LunaState) {
          epgView.updateState(state)
        }
      })
    }
    // Controls are set before mapping starts, so the view already holds its binder when a model is
    // bound.
    epgView.setProgramControls(
      EpgRenderBinder(componentRenderer, rendererArguments)
    )

    epgMapper.mapAndDeliver(componentRenderer) { model ->
      epgView.bindProgramModel(model)
    }
  }
}
