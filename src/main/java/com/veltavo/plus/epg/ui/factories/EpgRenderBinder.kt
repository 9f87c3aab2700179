/*
 * Routes program guide actions to the template engine: renderItem reports a selected item for this
 * renderer, and render passes the renderer to the refresh controller.
 */
package com.veltavo.plus.epg.ui.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate

class EpgRenderBinder(
  private val componentRenderer: ComponentRenderer,
  val arguments: ComponentTemplate.ViewArguments
) {

  fun renderItem(item: Any) {
    arguments.itemClickListener.onItemSelected(
      componentRenderer,
      item
    )
  }

  fun render() {
    arguments.componentRefreshController.onItemClick(componentRenderer)
  }
}
