/*
 * Shares one InteractiveHeroViewModel through the owner's view model store, so this card publishes
 * its hero, renderer and collapsed state to whatever observes that model. The constructor picks
 * the store by owner type, either the activity's store or the fragment's store, each with a Koin
 * factory producer. It then inflates an empty focusable layout, writes the arguments and registers
 * for lifecycle events. Binding and focus changes write heroData and the collapse flag, and
 * destruction marks the hero hidden.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelLazy
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.databinding.LayoutEmptyViewBinding
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.ui.components.utils.makeFocusable
import com.veltavo.plus.ui.components.views.BaseInflatingView
import org.koin.android.ext.android.getKoinScope

class PrimaryHeroCardView(
    context: Context,
    arguments: ComponentTemplate.ViewArguments
) : BaseInflatingView<HeroModel, LayoutEmptyViewBinding>(context), LifecycleObserver {

    private val viewModelLazy: Lazy<InteractiveHeroViewModel>

    override val binding: LayoutEmptyViewBinding

    init {
        val owner = arguments.viewModelStoreOwner
        val lazy: Lazy<InteractiveHeroViewModel>
        // An activity's store is used directly; a fragment goes through createViewModelLazy with
        // producers that yield the fragment on demand.
        if (owner is ComponentActivity) {
            val scope = owner.getKoinScope()
            val viewModelFactory = PrimaryHeroCardViewModelFactory(owner, null, null, scope)
            lazy = ViewModelLazy(
                InteractiveHeroViewModel::class,
                ActivityViewModelStoreProducer(owner),
                factoryProducer = viewModelFactory
            )
        } else {
            // Only activities and fragments can host the shared view model
            if (owner !is Fragment) {
                // Any owner other than an activity or fragment fails construction with an
                // exception that has no message.
                throw IllegalArgumentException()
            }
            val fragmentProducer = FragmentProducer(owner)
            val scope = owner.getKoinScope()
            val viewModelFactory = FragmentViewModelFactory(fragmentProducer, null, null, scope)
            lazy = owner.createViewModelLazy(
                InteractiveHeroViewModel::class,
                FragmentViewModelStoreProducer(fragmentProducer),
                factoryProducer = viewModelFactory
            )
        }
        viewModelLazy = lazy
        binding = LayoutEmptyViewBinding.inflate(inflater, this, true)
        // Reading the view model here forces the lazy during construction, which is why
        // viewModelLazy must be assigned first.
        interactiveHeroViewModel.heroArgument.value = arguments
        val root = binding.root
        root.makeFocusable(true)
        // This registration is what makes onDestroy run when the arguments' lifecycle is
        // destroyed.
        arguments.lifecycleOwner.lifecycle.addObserver(this)
    }

    private val interactiveHeroViewModel: InteractiveHeroViewModel
        get() = viewModelLazy.value

    /**
     * Kept so that gaining focus can republish this card's hero after another card has replaced
     * the shared heroData.
     */
    private var boundHero: HeroModel? = null

    /**
     * The focused card's own hero is published only when it is non-null, so a null value is
     * never written.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val focusedHero = boundHero
            if (focusedHero != null) {
                interactiveHeroViewModel.heroData.value = focusedHero
            }
        }
        // Runs on every focus change: gaining focus expands the hero and losing focus collapses
        // it.
        interactiveHeroViewModel.setHeroCollapsed(!hasFocus)
    }

    override fun bindData(model: HeroModel) {
        boundHero = model
        interactiveHeroViewModel.heroData.value = model
        binding.root.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
    }

    fun releaseViewModel() {
        // Only raises the heroHidden flag; the view model itself is left in its store.
        interactiveHeroViewModel.heroHidden.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releaseViewModel()
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        // The renderer is published through the shared model, so observers of heroRenderer receive
        // it rather than this view.
        interactiveHeroViewModel.heroRenderer.value = componentRenderer
    }
}
