/*
 * Updates the hero banner's CTA button from each emitted call to action. It records entitlement on
 * the view, shows or hides the button, and sets the label and leading icon from the value's
 * resources.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.presentation.viewmodel.model.HeroCallToAction

class CtaCollector(private val view: ItemDetailHeroBannerView) : kotlinx.coroutines.flow.FlowCollector<HeroCallToAction> {

    override suspend fun emit(value: HeroCallToAction) {
        val itemDetailFavoriteCta = view.binding.btnCta
        // Stored before the visibility check below, which reads it back; EmptyPrompt counts as not
        // entitled and hides the button (8 is View.GONE).
        ItemDetailHeroBannerView.setEntitledOf(view, value != HeroCallToAction.EmptyPrompt)
        val materialButton = itemDetailFavoriteCta
        var i = 0
        if (!ItemDetailHeroBannerView.isEntitledOf(view)) {
            i = 8
        }
        materialButton.setVisibility(i)
        val textResId: Int? = value.textResId
        if (textResId != null) {
            val intValue = textResId.toInt()
            itemDetailFavoriteCta.setText(itemDetailFavoriteCta.getContext().getString(intValue))
        }
        itemDetailFavoriteCta.setCompoundDrawablesWithIntrinsicBounds(value.iconResId, 0, 0, 0)
    }
}
