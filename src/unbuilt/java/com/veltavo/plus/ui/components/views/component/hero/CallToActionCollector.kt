/*
 * Applies call-to-action updates to the hero banner. The default CTA makes the hero non-focusable
 * and leaves the button text untouched. Any other CTA sets the button text from its string
 * resource.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.presentation.viewmodel.model.CallToAction

class CallToActionCollector(private val view: ItemDetailHeroBannerView) : kotlinx.coroutines.flow.FlowCollector<CallToAction> {

    override suspend fun emit(value: CallToAction) {
        if (value == CallToAction.DefaultCta) {
            ItemDetailHeroBannerView.setHeroFocusableOf(view, false)
            return
        }
        view.binding.btnCta.setText(view.getContext().getText(value.textResId))
    }
}
