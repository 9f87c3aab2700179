/*
 * Hides the taxonomy logo of a hero carousel item as a reusable () -> Unit action.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.view.View
import com.veltavo.plus.databinding.ItemShowHeroCarouselBinding

public class HideTaxonomyLogo(
    private val binding: ItemShowHeroCarouselBinding
) : () -> Unit {
    override fun invoke() {
        // GONE also drops the view's layout space; repeat calls leave it unchanged.
        binding.taxonomyLogo.visibility = View.GONE
    }
}
