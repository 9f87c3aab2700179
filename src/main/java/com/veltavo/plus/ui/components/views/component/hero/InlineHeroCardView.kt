/*
 * Shows a hero model inside a focusable card and keeps it in step with three view models taken
 * from the owner in the view arguments. For each model, bindData chooses between two paths. A full
 * bind records an analytics event, binds the inner hero, sets the focus listener and shows
 * availability; a model with the same id gets a lighter update instead. Focus changes on the root
 * then drive the interactive hero view model and the inner hero's top margin.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.InlineHeroBinding
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.InlineHeroViewModel
import com.veltavo.plus.ui.components.utils.makeFocusable
import com.veltavo.plus.ui.components.views.BaseInflatingView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class InlineHeroCardView(context: Context, arguments: ComponentTemplate.ViewArguments) :
    BaseInflatingView<HeroModel, InlineHeroBinding>(context), LifecycleObserver, KoinComponent {

    /**
     * The owner type is checked while the view is built, so an owner that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException at construction. The two
     * fields below follow the same rule.
     */
    private val viewModel: AnalyticsViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
        is Fragment -> owner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val interactiveHeroViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<InteractiveHeroViewModel>()
        is Fragment -> owner.viewModel<InteractiveHeroViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val inlineHeroViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<InlineHeroViewModel>()
        is Fragment -> owner.viewModel<InlineHeroViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Inflated and attached to this view at construction, so the inner hero has its arguments
     * before any bind call.
     */
    override val binding = InlineHeroBinding.inflate(inflater, this, true).also {
        it.inlineHero.setArguments(arguments)
        it.root.makeFocusable(true)
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        binding.inlineHero.setComponentRenderer(componentRenderer)
    }

    /**
     * Last model given a full bind; null until the first bindData call.
     */
    private var currentModel: HeroModel? = null

    override fun bindData(model: HeroModel) {
        // Same id as the stored model. For example, a second bind of id A with only isFavorite
        // flipped takes the first branch, and a repeat with nothing changed just rebinds the inner
        // hero.
        if (currentModel != null && currentModel?.id == model.id) {
            when {
                currentModel?.isFavorite != model.isFavorite -> {
                    // Updating the stored flag means that the next bind with the same value falls
                    // to the rebind branch.
                    currentModel?.isFavorite = model.isFavorite
                    inlineHeroViewModel.visibilityStateData.value = model.isFavorite
                }
                else -> {
                    binding.inlineHero.bindHero(model)
                }
            }
        } else {
            currentModel = model
            // Tracked with position 0 on every full bind, so each new id records one event.
            viewModel.trackHeroClick(model, 0)
            bindHero(model)
            bindContentAvailability(model)
        }
    }

    fun bindContentAvailability(model: HeroModel) {
        val data = model.heroAvailabilityMessage

        // Text and icon are set only when availability text is non-empty, and the views are hidden
        // whenever there is no availability text.
        if (!data?.text.isNullOrEmpty()) {
            binding.inlineHero.contentAvailability.text = data?.text
            binding.inlineHero.contentAvailability.contentDescription = data?.text
            binding.inlineHero.contentAvailabilityIcon.loadImage(data?.iconUrl ?: "")
        }
        // When the text is null or empty, earlier text and icon stay in the views but are hidden.
        binding.inlineHero.contentAvailability.isGone = data?.text.isNullOrEmpty()
        binding.inlineHero.contentAvailabilityIcon.isGone = data?.text.isNullOrEmpty()
    }

    fun bindHero(model: HeroModel) {
        // Binding the model to the inline hero
        binding.inlineHero.bindHero(model)
        // Each full bind replaces the root's focus listener.
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(binding, this, view, hasFocus)
        }
    }

    private fun onFocusChanged(
        binding: InlineHeroBinding,
        cardView: InlineHeroCardView,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.inlineHero.requestPlayFocus()
            cardView.interactiveHeroViewModel
                .setRecyclerTopOffset(binding.inlineHero.context.resources.getDimension(R.dimen.recyclerview_top_margin_inline_hero))
            cardView.interactiveHeroViewModel.setHeroCollapsed(false)
        } else {
            // Losing focus only sets the inner hero's margin from a dimension id; the collapsed
            // state and offset set on focus are left as they are.
            binding.inlineHero.setTopMargin(
                R.dimen.recyclerview_top_margin_expand
            )
        }
    }
}
