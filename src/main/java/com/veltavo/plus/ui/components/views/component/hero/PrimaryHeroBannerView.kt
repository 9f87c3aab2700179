/*
 * A TV hero banner view that inflates its layout, gets its view models from a page host, and
 * passes hero data and D-pad key presses on to helper objects. Those helpers all share one lazily
 * built PrimaryHeroBannerHost, whose lambdas read the lateinit fields when called. So setArgument,
 * setComponentRenderer and setViewModelStoreLifecycleOwner must run before bindData or any key
 * handling reaches them. bindData picks a path by runtime type: a HeroModel shows the full hero,
 * starts CTA collection and attaches key listeners, while list models go to showItems or
 * showBadge. The inMyListState focus flag, observed on the page lifecycle, drives loading, button
 * focus and recycler movement.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.databinding.HeroBannerItemBinding
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import com.veltavo.plus.presentation.viewmodels.MyListViewModel
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.setStartDrawable
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Hero banner view that binds hero data and handles key events on its buttons.
 */
class PrimaryHeroBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val updateFavouritePresenter: FavoritePresenter = FavoritePresenter(),
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Passing this and true attaches the inflated layout's children directly to this
     * ConstraintLayout during construction, so binding views exist before any other field is set
     * up.
     */
    val binding: HeroBannerItemBinding =
        HeroBannerItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set to true by a left press on the action button and reset to false by an up press; nothing
     * in this class reads it.
     */
    var menuExpandFromCTA = false

    /**
     * These lateinit fields are assigned in setViewModelStoreLifecycleOwner, setArgument and
     * setComponentRenderer; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var primaryHeroBannerViewModel: MyListViewModel
    private lateinit var interactiveHeroViewModel: InteractiveHeroViewModel
    private lateinit var componentRenderer: ComponentRenderer
    private lateinit var arguments: ComponentTemplate.ViewArguments
    /**
     * Remembers the owner whose scope already runs the CTA collector, compared by identity so one
     * owner never gets two collectors.
     */
    private var ctaCollectorOwner: LifecycleOwner? = null

    // region injects
    private val heroCTAViewModel: HeroCtaViewModel by inject()
    private val uhdHeroBadgeDelegate: BadgeRenderer by inject()
    private val playerEventDetailOverlayHelper: LiveLabelFormatter by inject()
    private val resourceProvider: ResourceProvider by inject()
    private val favoriteToastController: MyListActionController by inject()
    // endregion

    private val primaryHeroBanner: PrimaryHeroBannerHost by lazy {
        // The host receives lambdas rather than values, so lateinit fields and lazy helpers are
        // read only when used, and helpers that take the host can still be reached back through
        // it.
        PrimaryHeroBannerHost(
            this,
            { arguments.pageRequestListener },
            { lifecycleOwner },
            { arguments.viewModelStoreOwner },
            { primaryHeroBannerViewModel },
            { heroCTAViewModel },
            { interactiveHeroViewModel },
            { componentRenderer },
            { arguments.itemClickListener },
            { primaryHeroViewBinder },
            { primaryHeroRecyclerAnimator },
            { primaryHeroViewAnimator },
            binding,
        )
    }

    /**
     * Drives the recycler translation; setRecyclerViewTranslateAnimation forwards its direction
     * here.
     */
    private val primaryHeroRecyclerAnimator: RecyclerScrollController by lazy {
        RecyclerScrollController(primaryHeroBanner)
    }

    private val primaryHeroViewAnimator: HeroBannerPresenter2 by lazy {
        HeroBannerPresenter2(primaryHeroBanner)
    }

    /**
     * Besides the shared host, the binder takes heroBannerPresenter, which exists eagerly from
     * construction.
     */
    private val primaryHeroViewBinder: HeroView by lazy {
        HeroBannerPresenter(
            primaryHeroBanner,
            uhdHeroBadgeDelegate,
            heroBannerPresenter,
            playerEventDetailOverlayHelper,
            resourceProvider,
        )
    }

    /**
     * Built on first attach, when it is handed to updateFavouritePresenter.
     */
    private val updateFavouriteView: HeroFavoriteUpdateHandler by lazy {
        HeroFavoriteUpdateHandler(
            primaryHeroBanner,
            primaryHeroViewBinder,
            favoriteToastController,
        )
    }

    /**
     * Initialized eagerly, which forces primaryHeroBanner during construction; this works because
     * the host only stores the lambdas and does not call them yet.
     */
    private val heroBannerPresenter: HeroRenderer =
        PrimaryHeroBannerPresenter(primaryHeroBanner, updateFavouritePresenter)

    val homeHero: ConstraintLayout
        get() = binding.heroBannerLayout

    /**
     * Handles the key events when the action button has focus.
     */
    private fun handleButtonKeyEvent(
        viewToAddListener: View,
        isBtnMylistVisible: Boolean,
        v: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Only a DPAD_RIGHT press can return true, which consumes the event so the default focus
        // move does not happen.
        var forceHandlingToParent = false
        // Only ACTION_DOWN is inspected; key-up events and unlisted keys fall through to false and
        // keep default handling.
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        menuExpandFromCTA = false
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Marks the hero as no longer to be rebound by bindData, then still
                        // returns false so focus moves down normally.
                        primaryHeroBannerViewModel.isInMyList = true
                        primaryHeroViewBinder.hideProgress()
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Identity check: a left press on the MyList button leaves the flag
                        // unchanged.
                        if (viewToAddListener == binding.btnHeroAction) {
                            menuExpandFromCTA = true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Example: on the action button (isBtnMylistVisible true) with MyList
                        // shown, false is returned and focus moves right to MyList; on the MyList
                        // button (false), or if MyList is GONE, the press is consumed unless
                        // accessibility is on.
                        if (isBtnMylistVisible) {
                            // forceHandlingToParent is still false here, so this lets the default
                            // focus search run.
                            if (binding.btnMyList.visibility != View.GONE) return forceHandlingToParent
                        }
                        if (!context.isAccessibilityEnabled()) {
                            forceHandlingToParent = true
                        }
                        return forceHandlingToParent
                    }
                }
            }
        }
        return false
    }

    /**
     * Binds supported data types to the hero view binder.
     *
     * Currently supported types:
     * [HeroModel] -> Binds a full hero
     * [ListShowModel], [ListVideoModel] and other [ListChannelItem] types -> Bind a list item
     */
    fun bindData(data: Any) {
        when {
            data is HeroModel -> {
                // isInMyList is set by a down press and cleared when the hero loses focus; while
                // it is true, incoming HeroModels are ignored.
                if (!primaryHeroBannerViewModel.isInMyList) {
                    // Direction 1 with accessibility on, 0 otherwise.
                    if (context.isAccessibilityEnabled()) setRecyclerViewTranslateAnimation(1)
                    else setRecyclerViewTranslateAnimation(0)
                    primaryHeroViewBinder.showHero(data)
                    // The collection is launched once per lifecycleOwner and runs in its scope.
                    collectHeroViewModelFlow()
                    configureButtonFocus()
                }
            }
            // These two types are checked before the general ListChannelItem branch, so they reach
            // showItems instead of showBadge.
            data is ListShowModel || data is ListVideoModel -> {
                primaryHeroViewBinder.showItems(data as ListChannelItem)
            }
            data is ListChannelItem -> {
                primaryHeroViewBinder.showBadge(data)
            }
            else -> {
                // Any other type is only logged and leaves the view unchanged.
                Timber.d("Unsupported data type $data")
            }
        }
    }

    /**
     * Removes the observers of the interactive hero state.
     */
    private fun removeInteractiveHeroObservers() {
        // Removes every heroHidden observer registered with this lifecycleOwner, which therefore
        // has to be set already.
        interactiveHeroViewModel.heroHidden
            .removeObservers(lifecycleOwner)
    }

    /**
     * Removes the observers of the [MyListViewModel.heroFocusState] status.
     */
    private fun removePrimaryHeroObservers() {
        // Called before re-observing, so repeated setup with the same owner does not stack
        // duplicate observers.
        primaryHeroBannerViewModel.inMyListState.removeObservers(lifecycleOwner)
    }

    fun setHeroActive(active: Boolean) {
        primaryHeroBannerViewModel.updateInMyList(active)
    }

    /**
     * Whether one of the hero buttons has focus.
     */
    fun hasFocusOnButtons(): Boolean {
        // hasFocus is also true when a descendant of the button holds focus.
        return binding.btnHeroAction.hasFocus() || binding.btnMyList.hasFocus()
    }

    /**
     * Whether the action or the MyList button is visible.
     */
    fun areButtonsVisible(): Boolean = binding.btnHeroAction.visibility == View.VISIBLE || binding.btnMyList.visibility == View.VISIBLE

    /**
     * Assigns OnKeyListener to action buttons, enabling user interaction through key
     * press events.
     *
     * @param viewToAddListener The view to attach the OnKeyListener.
     * @param isBtnMylistVisible Indicates whether the MyList button is visible.
     */
    fun attachKeyListener(
        viewToAddListener: View,
        isBtnMylistVisible: Boolean = true,
    ) {
        // A view keeps only one OnKeyListener, so rebinding replaces the listener rather than
        // adding another.
        viewToAddListener.setOnKeyListener { v, keyCode, event ->
            handleButtonKeyEvent(viewToAddListener, isBtnMylistVisible, v, keyCode, event)
        }
    }

    /**
     * Called when the hero focus state changes.
     */
    private fun onHeroFocusChanged(currentStateHasFocus: Boolean) {
        // The loading state follows the focus flag in both directions.
        primaryHeroViewBinder.setLoading(currentStateHasFocus)
        if (currentStateHasFocus) {
            // request focus
            binding.btnHeroAction.requestFocus()
            // Without accessibility the recycler goes to direction 0; with it, a focused event is
            // sent after DELAY ms so the action button is announced, and the coroutine stops if
            // the owner's scope is cancelled.
            if (context.isAccessibilityEnabled().not()) {
                setRecyclerViewTranslateAnimation(0)
            } else {
                lifecycleOwner.lifecycleScope.launch {
                    delay(DELAY)
                    binding.btnHeroAction.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        } else {
            // Losing focus clears isInMyList, so the next HeroModel passed to bindData is shown
            // again.
            primaryHeroBannerViewModel.isInMyList = false
        }
    }

    private fun setupHeroObservers() {
        removePrimaryHeroObservers()
        // LiveData delivers its current value once the owner is started, so the focus state is
        // applied at once and then on every change.
        primaryHeroBannerViewModel.inMyListState.observe(lifecycleOwner) { isHeroFocused ->
            onHeroFocusChanged(isHeroFocused)
        }
    }

    /**
     * Collects the CTA state from the [heroCTAViewModel] and binds it to the hero.
     */
    private fun collectHeroViewModelFlow() {
        // A new lifecycleOwner, such as after setViewModelStoreLifecycleOwner gets a different
        // page, launches a fresh collector; the same owner returns early.
        if (ctaCollectorOwner === lifecycleOwner) return
        ctaCollectorOwner = lifecycleOwner
        lifecycleOwner.launchInLifecycle {
            // Each emitted CTA state replaces the header content.
            heroCTAViewModel.ctaStates.collect {
                primaryHeroViewBinder.showHeader(it)
            }
        }
    }

    /**
     * Attaches the key listeners to the hero buttons.
     */
    private fun configureButtonFocus() {
        attachKeyListener(binding.btnHeroAction)
        // Passing false makes a right press on the MyList button consumed whenever accessibility
        // is off.
        attachKeyListener(binding.btnMyList, false)
    }

    /**
     * Clears the hero view binder.
     */
    fun clearHeroBinding() {
        primaryHeroViewBinder.clearHero()
    }

    /**
     * Configure the hero action button using the passed [HeroModel].
     *
     * A playable hero gets a play icon and the progress bar, otherwise the icon and the
     * progress bar are removed.
     *
     * @param heroModel the model for the hero component.
     */
    fun configureHeroActionButton(heroModel: HeroModel) {
        val viewModel = heroModel
        // The CTA view model gets the model before the button is restyled, so ctaStates can emit
        // for it.
        heroCTAViewModel.onHeroModelChanged(viewModel)
        with(binding.btnHeroAction) {
            // Only the start padding changes: grid_4 next to the play icon, grid_16 without it,
            // while the other three sides stay the same.
            if (heroModel.ctaHasArrowIcon) {
                setStartDrawable(R.drawable.ic_play_icon_white, R.dimen.min_width)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.grid_4),
                    paddingTop,
                    paddingRight,
                    paddingBottom,
                )
                binding.progressHomeVideo.setPadding(
                    resources.getDimensionPixelSize(R.dimen.grid_4),
                    binding.progressHomeVideo.paddingTop,
                    binding.progressHomeVideo.paddingRight,
                    binding.progressHomeVideo.paddingBottom,
                )
                binding.progressHomeVideo.let {
                    it.progress = heroModel.videoViewedPercent
                    // The bar shows only when both the viewed-bar flag is set and the type is
                    // Video; its progress is set either way.
                    it.visibility =
                        if (heroModel.videoViewedBarIsVisible && heroModel.type == CollectionType.Video) View.VISIBLE else View.GONE
                }
            } else {
                binding.progressHomeVideo.visibility = View.GONE
                // Clears all four compound drawables, which removes the play icon set in the other
                // branch.
                this.setCompoundDrawables(null, null, null, null)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.grid_16),
                    paddingTop,
                    paddingRight,
                    paddingBottom,
                )
            }
        }
    }

    /**
     * Stored for the host lambdas, which read pageRequestListener, viewModelStoreOwner and
     * itemClickListener from it when called.
     */
    fun setArgument(argument: ComponentTemplate.ViewArguments) {
        this.arguments = argument
    }

    /**
     * Sets the component renderer.
     */
    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    /**
     * Updates the MyList button and removes the interactive hero observers.
     */
    fun setMyListButtonDrawable(isMovieAvailable: Boolean) {
        primaryHeroViewBinder.setError(isMovieAvailable)
        removeInteractiveHeroObservers()
    }

    /**
     * Moves the recycler in the given scroll direction.
     */
    fun setRecyclerViewTranslateAnimation(scrollDIRECTION: Int) {
        primaryHeroRecyclerAnimator.setProgress(scrollDIRECTION)
    }

    /**
     * Resolves the view models from the given owner and starts observing the hero focus state.
     */
    fun setViewModelStoreLifecycleOwner(viewModelStoreLifecycleOwnerProvider: PageRendererHost) {
        // Set first, because setupHeroObservers and the CTA collector both use this owner.
        this.lifecycleOwner = viewModelStoreLifecycleOwnerProvider.pageLifecycleOwner
        // Koin resolves the view model in the store owner's scope, so components using the same
        // activity or fragment share it; any other owner type throws IllegalArgumentException.
        primaryHeroBannerViewModel = when (val activity = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
            is ComponentActivity -> activity.viewModel<MyListViewModel>().value
            is Fragment -> activity.viewModel<MyListViewModel>().value
            else -> throw IllegalArgumentException()
        }
        interactiveHeroViewModel = when (val activity = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
            is ComponentActivity -> activity.viewModel<InteractiveHeroViewModel>().value
            is Fragment -> activity.viewModel<InteractiveHeroViewModel>().value
            else -> throw IllegalArgumentException()
        }
        // The ScopedViewModel is used only for its viewModelScope, so CTA observation lasts as
        // long as that view model.
        when (val activity = viewModelStoreLifecycleOwnerProvider.pageViewModelStoreOwner) {
            is ComponentActivity -> activity.viewModel<ScopedViewModel>()
            is Fragment -> activity.viewModel<ScopedViewModel>()
            else -> throw IllegalArgumentException()
        }.value.run {
            heroCTAViewModel.startObserving(viewModelScope, context.resources.getBoolean(R.bool.isOpenBrowseEnabled))
        }
        // Runs last, after both view models it touches are assigned.
        setupHeroObservers()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter has a view only while this banner is attached to a window.
        updateFavouritePresenter.setView(updateFavouriteView)
    }

    override fun onDetachedFromWindow() {
        // Cleared before super, so the presenter drops the view before detaching ends.
        updateFavouritePresenter.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Milliseconds to wait before the accessibility focus event.
         */
        private const val DELAY = 100L
    }
}
