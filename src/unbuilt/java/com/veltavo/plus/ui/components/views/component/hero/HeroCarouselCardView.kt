/*
 * Binds one hero card of a carousel to a HeroCarouselCardModel and passes selection, highlight,
 * focus and impression events to two view models fetched from the hosting activity. The
 * constructor gives the component arguments to InteractiveHeroViewModel before any bind. bindModel
 * registers the view on the arguments' view lifecycle, so onDestroy later clears c.h. Shared state
 * lives in c.h: a bind whose traceId matches it only updates the highlight, while any other model
 * replaces it, records an impression and installs the focus listener.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import core.android.app.databinding.LayoutEmptyViewBinding
import core.android.app.presentation.viewmodel.InteractiveHeroViewModel
import core.android.app.ui.components.model.HeroCarouselCardModel
import core.android.app.ui.components.viewmodel.ImpressionEventInteractorViewModel
import core.android.app.ui.components.widget.BaseComponentWidget
import core.android.components.data.model.ItemType
import core.android.components.renderer.Component
import core.android.components.renderer.ComponentRenderer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import v2.e0.c

/**
 * The widget that presents a single hero within the hero carousel, bound to a [HeroCarouselCardModel].
 */
class HeroCarouselCardView(
    context: Context,
    private val arguments: Component.Arguments
) : BaseComponentWidget<HeroCarouselCardModel>(context), LifecycleObserver {

    private lateinit var binding: LayoutEmptyViewBinding

    // The hosting activity is resolved when the view is created; the view models are fetched lazily from it.
    private val impressionEventInteractorViewModel: ImpressionEventInteractorViewModel by c.l0(this)!!.let { activity ->
        lazy { (activity as LifecycleOwner).getViewModel<ImpressionEventInteractorViewModel>() }
    }
    private val interactiveHeroViewModel: InteractiveHeroViewModel by c.l0(this)!!.let { activity ->
        lazy { (activity as LifecycleOwner).getViewModel<InteractiveHeroViewModel>() }
    }

    init {
        // Runs during construction, so the lazy view model is created here and already holds the
        // arguments before bindModel or setComponentRenderer use it.
        interactiveHeroViewModel.setArgument(arguments)
    }

    override fun bindModel(model: HeroCarouselCardModel) {
        // Runs on every bind; the lifecycle registry ignores an observer that is already added, so
        // rebinding does not repeat onDestroy calls.
        arguments.viewLifecycleOwner.lifecycle.addObserver(this)

        // c.h holds the hero model that is currently bound; it is cleared when the lifecycle is destroyed.
        val currentHero = c.h
        // Example: rebinding a model with the same traceId and highlighted = true only sets
        // isActive to true, with no new impression and no reselection.
        if (currentHero != null && currentHero.traceId == model.traceId) {
            c.h?.highlighted = model.highlighted

            // A null highlighted counts as inactive.
            interactiveHeroViewModel.isActive = model.highlighted ?: false

            // On a matching traceId, only activity heroes replace the stored model, so their new
            // data reaches setActivityHero.
            if (model.itemType == ItemType.ACTIVITY_HERO) {
                c.h = model
                interactiveHeroViewModel.setActivityHero(model)
            }
        } else {
            c.h = model
            impressionEventInteractorViewModel.trackHeroImpression(model)
            interactiveHeroViewModel.selectHero(model)
            onFocusChanged()
        }
    }

    override fun getBindingView(): View {
        // binding is assigned only here, and onFocusChanged reads binding.root.
        binding = LayoutEmptyViewBinding.inflate(LayoutInflater.from(context))
        return binding.root.apply {
            // Making the empty root focusable, including in touch mode, lets it receive the focus
            // changes that the listener handles.
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        c.h = null
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        interactiveHeroViewModel.setComponentRenderer(componentRenderer)
    }

    private fun onFocusChanged() {
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Reselects whatever c.h holds when focus arrives, which may be a newer model than
                // the one bound when the listener was set; setFocused runs on both gain and loss.
                c.h?.let { interactiveHeroViewModel.selectHero(it) }
            }
            interactiveHeroViewModel.setFocused(hasFocus)
        }
    }
}
