package com.veltavo.plus.ui.components.views.component.hero

class AddShowVisibilityCollector(private val view: ItemDetailHeroBannerView) : kotlinx.coroutines.flow.FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateAddShowVisibility(value)
    }

    // The emitted value only triggers a refresh; visibility is computed from the view's current state.
    suspend fun updateAddShowVisibility(value: Boolean) {
        val button = view.binding.btnAddShow
        // 0 shows the button and 8 hides it as View.GONE.
        button.setVisibility(if (ItemDetailHeroBannerView.getHeroCtaViewModelOf(view).isAddShowVisible(ItemDetailHeroBannerView.getHeroTypeOf(view), ItemDetailHeroBannerView.getHeroContentOf(view))) 0 else 8)
    }
}
