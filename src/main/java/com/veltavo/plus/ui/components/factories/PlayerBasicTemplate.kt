/*
 * Registers a template for Video and Channel collections that yields exactly one sticky renderer.
 * Each view holder that renderer creates is a PlayerBinder wrapping a PlayerBasicWidgetTV, built
 * from the context, lifecycle owner and view model store owner found in the view arguments.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.player.PlayerBasicWidgetTV

class PlayerBasicTemplate(templateId: String) : ComponentTemplate(templateId, listOf(
    CollectionType.Video,
    CollectionType.Channel
)) {

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this@PlayerBasicTemplate) {
                init {
                    // Set in init so the renderer is already sticky when the template returns it,
                    // before any view holder is created.
                    setSticky(true)
                }
                override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments): ComponentViewHolder {
                    // A new widget and binder are built on every call, so each view holder owns
                    // its own player widget.
                    return PlayerBinder(
                        PlayerBasicWidgetTV(
                            arguments.context,
                            lifecycleOwner = arguments.lifecycleOwner,
                            viewModelStoreOwner = arguments.viewModelStoreOwner
                        )
                    )
                }
            }
        )
    }
}
