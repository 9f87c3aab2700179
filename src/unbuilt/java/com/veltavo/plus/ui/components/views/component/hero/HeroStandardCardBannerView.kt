/*
 * Renders a TV hero banner for a show and moves it between a dimmed resting state and an expanded,
 * focus-driven state, handling Play and My List presses. Hero data arrives either from the
 * LiveData observers registered in setArguments, which feed setHeroData, or from the public
 * binders updateHeroData, bindNetworkArt and bindImageItem. The private isTransitioning flag is
 * the shared state that most visibility choices read: setHeroFocused, a Play press and
 * moveFocusBelowHero set it, and the entitlement error stream and moveFocusBelowHero clear it.
 * setArguments has to run before any data is bound or a button is pressed, because the lateinit
 * view models it assigns are read there. Entitlement subscriptions are held in the disposables
 * container and cleared when the view leaves the window.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.presentation.activities.GenericErrorActivity
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV

import core.platform.app.BuildConfig
import core.platform.app.databinding.ItemShowHeroCarouselBinding
import core.platform.app.presentation.entitlement.EntitlementCheckViewModel
import core.platform.app.presentation.error.ErrorExitAction
import core.platform.app.presentation.favourite.ItemFavouritePresenter
import core.platform.app.presentation.hero.HeroPageViewModel
import core.platform.app.presentation.hero.HeroStandardViewModel
import core.platform.app.presentation.mylist.HeroCallbacks
import core.platform.app.presentation.mylist.MyListCallbacks
import core.platform.app.ui.components.model.HeroData
import core.platform.app.ui.components.model.ImageModel
import core.platform.app.ui.components.model.NetworkArtModel
import core.platform.app.ui.components.model.TextModel
import core.platform.app.ui.components.renderer.ComponentRenderer
import core.platform.app.ui.components.util.AnimationHelper
import core.platform.app.ui.components.util.ButtonAction
import core.platform.app.ui.components.util.ErrorModel
import core.platform.app.ui.components.util.LocationContainer
import core.platform.app.ui.components.util.ViewStyler
import core.platform.app.ui.components.util.profile.UserProfileInteractorHelper
import core.platform.app.ui.components.viewmodel.ClickEventInteractorViewModel
import core.platform.app.ui.components.viewmodel.ErrorEventInteractorViewModel
import core.platform.app.ui.components.viewmodel.HeroViewModel
import core.platform.app.ui.components.viewmodel.ImpressionEventInteractorViewModel
import core.platform.app.ui.components.views.component.hero.ButtonKeyListener
import core.platform.app.ui.components.views.component.hero.ButtonSubscriber
import core.platform.app.ui.components.views.component.hero.FadeAnimationListener
import core.platform.app.ui.components.views.component.hero.FocusCallback
import core.platform.app.ui.components.views.component.hero.FocusRunnable
import core.platform.app.ui.components.views.component.hero.HeroViewMarker
import core.platform.app.ui.components.views.component.hero.ParentLayoutLookup
import core.platform.sdk.api.model.ContentMyListHelper
import core.platform.sdk.api.model.HeroType
import core.platform.sdk.api.model.ImageItem
import core.platform.sdk.api.model.VideoMetadata
import core.platform.sdk.page.ClickTracker
import core.platform.sdk.page.PageModel

import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import support.extensions.findChildOfType
import support.extensions.isNotNull
import support.extensions.isNotNullOrEmpty
import support.extensions.loadIcon
import support.extensions.normalizeContentId
import support.extensions.showContentId
import support.extensions.showErrorToast
import support.extensions.showSignInPrompt
import support.extensions.showUhdBadge
import support.extensions.updateMyListStatus
import support.extensions.videoContentId

/**
 * Implements the My List and hero callback interfaces so the item favourite presenter can report
 * back into it; the presenter is attached and detached together with the window.
 */
class HeroStandardCardBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val itemFavouritePresenter: ItemFavouritePresenter = ItemFavouritePresenter()
) : ConstraintLayout(context, attrs, 0), KoinComponent, MyListCallbacks, HeroCallbacks {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this ConstraintLayout's
     * child at construction; it is public so the nested click listener can read the button texts.
     */
    var binding: ItemShowHeroCarouselBinding =
        ItemShowHeroCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The view models below are assigned only in setArguments; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var errorEventIneractorViewModel: ErrorEventInteractorViewModel
    private lateinit var clickEventInteractorViewModel: ClickEventInteractorViewModel
    private lateinit var impressionEventInteractorViewModel: ImpressionEventInteractorViewModel
    private lateinit var heroViewModel: HeroViewModel
    /**
     * Stays null until setComponentRenderer runs; getHeroType then yields null and onMyListUpdated
     * skips updating the cached hero item.
     */
    private var componentRenderer: ComponentRenderer? = null
    private var clickListener: ClickTracker.Listener? = null

    private lateinit var heroStandardViewModel: HeroStandardViewModel
    lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var entitlementCheckViewModel: EntitlementCheckViewModel

    /**
     * True while the hero is expanded or a Play press is being handled; episode info, description
     * and the My List button are shown only while it is set.
     */
    private var isTransitioning = false
    /**
     * Read once by setHeroFocused, which resets it to false after taking the deep-link path.
     */
    private var isDeepLinkPage = false
    /**
     * Makes sure at most one hero impression is sent for the lifetime of this view instance.
     */
    private var impressionSent = false
    /**
     * Mirrors the current My List state; setMyListButtonDrawable updates it and the My List click
     * passes it to the presenter.
     */
    private var isInMyList = false
    /**
     * Nothing in this class resets it to false, so after bindSeasonEpisodeInfo has run,
     * bindUhdBadge always uses the resume badge pair.
     */
    private var hasUhdBadge = false
    /**
     * Set from the video metadata's content id, with null becoming an empty string;
     * onMyListUpdated checks isInitialized before using it.
     */
    private lateinit var heroModelID: String
    /**
     * Normalized id used for the UHD badge; set from the show info and replaced by the episode
     * video id in bindSeasonEpisodeInfo.
     */
    private var contentId: String? = null
    private var heroData: HeroData? = null

    private val userProfileInteractorHelper: UserProfileInteractorHelper by inject()
    /**
     * Loaded on first use; setHeroFocused plays the zoom-in animation on the logo and fadeOutHero
     * plays the zoom-out animation.
     */
    private val resizeZoomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.resize_zoom_out
        )
    }
    private val resizeZoomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.resize_zoom_in
        )
    }
    /**
     * Resolved once on first access; when it is null, setTopMargin and moveFocusBelowHero do
     * nothing.
     */
    private val parentLayout: RecyclerView? by lazy(ParentLayoutLookup(context))

    /**
     * Posts the delayed expand steps in setHeroFocused; its queue is cleared on each new focus and
     * on detach so stale steps never run.
     */
    private var handler = Handler()

    /**
     * Holds the three entitlement stream subscriptions made on a Play press.
     */
    private val disposables = CompositeDisposable()

    /**
     * Has to be called before the hero first gains focus to have any effect.
     */
    fun setIfPageLoadedByDeepLink(isDeepLink: Boolean) {
        this.isDeepLinkPage = isDeepLink
    }

    /**
     * Wires this view to view models scoped to the given owner, so any other view using the same
     * owner gets the same instances.
     */
    fun setArguments(arguments: PageModel.ScreenArguments) {
        this.lifecycleOwner = arguments.lifecycleOwner
        // The unchecked cast throws ClassCastException if the owner is not a LifecycleOwner.
        val viewModelOwner = arguments.viewModelOwner as LifecycleOwner

        errorEventIneractorViewModel = viewModelOwner.getViewModel()
        clickEventInteractorViewModel = viewModelOwner.getViewModel()
        heroViewModel = viewModelOwner.getViewModel()
        impressionEventInteractorViewModel = viewModelOwner.getViewModel()
        heroStandardViewModel = viewModelOwner.getViewModel()
        entitlementCheckViewModel = viewModelOwner.getViewModel()
        // Creates the shared hero view model for this owner.
        viewModelOwner.getViewModel<HeroPageViewModel>()

        // Removing observers first keeps repeated setArguments calls from stacking duplicate
        // observers on the same owner.
        heroStandardViewModel.heroDataLiveData.removeObservers(lifecycleOwner)
        heroStandardViewModel.heroErrorLiveData.removeObservers(lifecycleOwner)

        // Every emission rebinds the whole hero through setHeroData.
        heroStandardViewModel.heroDataLiveData.observe(lifecycleOwner, Observer {
            setHeroData(it)
        })

        // On error the hero stays unbound and only the parent list's top margin is changed.
        heroStandardViewModel.heroErrorLiveData.observe(lifecycleOwner, Observer {
            setTopMargin(context)
        })
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    fun setArgument(clickListener: ClickTracker.Listener) {
        this.clickListener = clickListener
    }

    /**
     * Hero type of the first component item; null when the renderer is unset or has no items.
     */
    val getHeroType: HeroType?
        get() = componentRenderer?.componentItems()?.firstOrNull()?.heroType()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemFavouritePresenter.attach(this)
    }

    /**
     * Clearing the handler stops a pending expand step from touching views after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemFavouritePresenter.detach()
        handler.removeCallbacksAndMessages(null)
        // Drops the entitlement subscriptions; the next Play press subscribes again.
        disposables.clear()
    }

    override fun setMyListClickable(enabled: Boolean) {
        binding.btnAddShow.isClickable = enabled
    }

    /**
     * setMyListButtonDrawable updates the isInMyList field first, so the ON or OFF action sent
     * below reflects the new state.
     */
    override fun onMyListUpdated(isInMyList: Boolean) {
        context.updateMyListStatus(isInMyList)
        setMyListButtonDrawable(isInMyList)

        // Finds the page item whose component type name is "hero" and updates its first content
        // item, so cached page data agrees with the button.
        val heroItem = componentRenderer?.page?.items
            ?.find { item -> item.component?.type?.name == "hero" }
            ?.component?.contentItems?.firstOrNull()
        if (heroItem != null) {
            ContentMyListHelper.setMyList(heroItem, isInMyList)
        }

        // The event is skipped until hero data with video metadata has been bound.
        if (::heroModelID.isInitialized) {
            val actionType =
                if (this@HeroStandardCardBannerView.isInMyList) UserProfilePayloadBase.ActionType.ON
                else UserProfilePayloadBase.ActionType.OFF
            userProfileInteractorHelper.sendMyListEvent(actionType, heroModelID)
        }
    }

    override fun onMyListLoaded(isInMyList: Boolean) {
        // Do nothing
    }

    override fun showSignInRequired() {
        context.showSignInPrompt(R.string.sign_in_my_list)
    }

    /**
     * Replaces any incoming message with the generic "feature not available" string before logging
     * the error and showing the toast.
     */
    override fun onMyListError(errorEventDataModel: ErrorModel) {
        val message = context.getString(R.string.error_feature_not_available)
        errorEventDataModel.message = message
        errorEventIneractorViewModel.sendErrorEvent(errorEventDataModel)
        context.showErrorToast(message)
    }

    override fun toggleFavourite(isFollowAction: Boolean, id: String, isFromHeroCarousel: Boolean) {
        itemFavouritePresenter.toggleFavourite(isFollowAction, id, isFromHeroCarousel)
    }

    /**
     * Binds the full standard hero from one HeroData; the last steps decide whether the container
     * and buttons show, based on whether one of the hero's focusable children already holds focus.
     */
    private fun setHeroData(heroData: HeroData) {
        this.heroData = heroData
        val videoMetadata = heroData.videoMetadata

        if (videoMetadata != null) {
            val showId = heroData.collectionId
            val railId = heroData.railId
            // The flag is set before the details check, so hero data without collection item
            // details uses up the single impression without sending one.
            if (!impressionSent) {
                impressionSent = true

                val collectionItemDetails = videoMetadata.collectionItemDetails

                if (collectionItemDetails != null) {
                    impressionEventInteractorViewModel.setUhdAvailability(
                        collectionItemDetails.network ?: "",
                        videoMetadata.isUhd
                    )
                    // Sent as position 0 in the hero location with content type "show" and
                    // accessible access; a null episode title becomes an empty string.
                    impressionEventInteractorViewModel.sendImpressionEvent(
                        videoMetadata.contentId,
                        0,
                        LocationContainer.HERO.eventName,
                        railId,
                        videoMetadata.episodeTitle ?: "",
                        "show",
                        InteractionBasePayload.RailType.AUTO_CAROUSEL,
                        null,
                        showId,
                        AccessType.ACCESSIBLE
                    )
                }
            }
        }

        // A null in-list value counts as not in My List.
        setMyListButtonDrawable(heroData.showInfo.inMyList ?: false)

        setButtonTextAndVisibility(heroData)

        // Starts as the normalized show id; bindSeasonEpisodeInfo may later replace it with the
        // episode video id.
        contentId = heroData.showInfo.showContentId().normalizeContentId()
        bindShowLogoAndTitle(heroData.showInfo.title, heroData.logoUrl)

        binding.iconNetwork.bind(ImageModel(heroData.heroImageUrl))

        bindTitleAndDescription(heroData.showInfo.contentTitle, heroData.showDescription)

        // Text and icon are bound only for non-empty availability; both are shown or hidden
        // together below.
        if (heroData.contentAvailability.isNotEmpty()) {
            binding.tvContentAvailability.text = heroData.contentAvailability
            binding.tvContentAvailabilityIcon.loadIcon(heroData.contentAvailabilityIcon)
        }

        binding.tvContentAvailability.visibility =
            if (heroData.contentAvailability.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvContentAvailabilityIcon.visibility =
            if (heroData.contentAvailability.isNotEmpty()) View.VISIBLE else View.GONE

        // Overrides the description visibility set by bindTitleAndDescription just above, so here
        // it depends only on whether the text is empty.
        binding.tvDescription.text = heroData.showDescription
        binding.tvDescription.visibility =
            if (!binding.tvDescription.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        updateDescriptionPadding()

        bindProgress(heroData)

        binding.imageStandard.bind(
            ImageModel(
                url = heroData.standardImageUrl,
                placeholderId = R.drawable.transparent_background,
                crossFadeCallBacks = FocusCallback(this@HeroStandardCardBannerView)
            )
        )
        setCallToAction(heroData)

        setupKeyListeners()
        // heroModelID stays unset when there is no video metadata, which keeps onMyListUpdated
        // from sending an event.
        heroData.videoMetadata?.let {
            heroModelID = it.contentId ?: ""
        }

        updateFocusability()

        // Selects the standard-image variant and hides the network banner variant.
        setFullScreenHeroVisibility(true)

        // When the hero is not expanded, the image rests at 0.2 alpha; setHeroFocused animates it
        // back to 1.0.
        if (!isTransitioning)
            binding.imageStandard.alpha = 0.2f

        // On a first bind none of these usually has focus, so the container and buttons stay
        // hidden until setHeroFocused shows them.
        val hasFocus =
            (binding.btnAction.hasFocus() || binding.btnAddShow.hasFocus() || binding.layoutShowDetail.hasFocus())

        // Hide hero container initially until fragment gain view focus.
        binding.viewGroupStandardHero.visibility = if (hasFocus) View.VISIBLE else View.GONE
        // The UHD badge group is shown only when this build flag is set, the hero is focused and a
        // content id exists.
        if (BuildConfig.amazonOS) {
            binding.viewGroupUdhBadge.visibility =
                if (hasFocus && contentId.isNotNull()) View.VISIBLE else View.GONE
            bindUhdBadge(contentId, hasFocus && contentId.isNotNull())
        }
        setButtonsVisibility(hasFocus)
    }

    /**
     * The detail layout becomes focusable only when both buttons are gone, so D-pad focus still
     * has a target inside the hero.
     */
    fun updateFocusability() {
        binding.layoutShowDetail.isFocusable =
            (binding.btnAction.visibility == GONE && binding.btnAddShow.visibility == GONE)
    }

    /**
     * Applies the grid_12 vertical margin only while the description is visible; otherwise the
     * margin is 0.
     */
    fun updateDescriptionPadding() {
        if (binding.tvDescription.visibility == View.VISIBLE) {
            ViewStyler.applyVerticalMargin(
                binding.tvDescription,
                resources.getDimensionPixelSize(R.dimen.grid_12)
            )
        } else {
            ViewStyler.applyVerticalMargin(binding.tvDescription, 0)
        }
    }

    /**
     * The first focus while not transitioning runs the expand sequence; any other call, including
     * hasFocus false, only moves focus to a button.
     */
    fun setHeroFocused(hasFocus: Boolean) {
        if (hasFocus && !isTransitioning) {
            isTransitioning = true
            // Dropping earlier queued steps keeps two expand sequences from interleaving.
            handler.removeCallbacksAndMessages(null)
            binding.ivShowLogo.startAnimation(resizeZoomInAnim)
            // After 200 ms the container and buttons are shown; meanwhile the list slides to
            // offset 0 over 300 ms and a dimmed image fades to full alpha over 500 ms.
            handler.postDelayed({
                setHeroContainerVisibility(true)
                setButtonsVisibility(true)
                // Posting to the button defers the focus work until after the visibility change
                // has been processed, so the buttons can take focus.
                binding.btnAction.post {
                    // A deep-linked page collapses the hero right away, hands focus to the content
                    // below and shifts the list up by the detail-page top margin.
                    if (isDeepLinkPage) {
                        isDeepLinkPage = false
                        fadeOutHero()
                        moveFocusBelowHero()
                        setupScrollPosition(
                            -context.resources.getDimensionPixelSize(R.dimen.detail_page_recyclerview_top_margin)
                        )
                        binding.ivShowLogo.visibility = View.VISIBLE
                    } else {
                        requestButtonFocus()
                    }
                }
            }, 200L)
            setupScrollPosition(0, 300L)
            if (binding.imageStandard.alpha != 1.0f) {
                binding.imageStandard.animate().translationY(0.0f).alpha(1.0f).setDuration(500L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                AnimationHelper.animateTranslationY(binding.iconNetwork, 0, duration = 300L)
            }
        } else {
            requestButtonFocus()
        }
    }

    /**
     * Reverses the expand: the image fades from 1.0 to 0.2 over 500 ms, the network icon slides to
     * the collapsed margin and fades to 0.4 over 300 ms with the fade listener attached, and the
     * logo zooms out.
     */
    private fun fadeOutHero() {
        binding.imageStandard.apply {
            alpha = 1.0f
            visibility = View.VISIBLE
            animate().alpha(0.2f).setDuration(500L)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
        val collapsedMargin = context.resources.getDimension(R.dimen.icon_collapsed_margin)
        val animationListener = FadeAnimationListener(this)
        binding.iconNetwork.apply {
            alpha = 1.0f
            visibility = View.VISIBLE
            animate().translationY(collapsedMargin).alpha(0.4f).setDuration(300L)
                .setListener(animationListener)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
        binding.ivShowLogo.startAnimation(resizeZoomOutAnim)
    }

    /**
     * Hides the hero controls and moves focus to the first list child that is not the hero;
     * isTransitioning is set for the duration and cleared at the end.
     */
    private fun moveFocusBelowHero() {
        if (parentLayout != null) {
            isTransitioning = true
            setHeroContainerVisibility(false)
            setButtonsVisibility(false)
            parentLayout?.let { parent ->
                val tabbedContent = parent.findChildOfType(TabbedContentDetailComponentTV::class.java)
                // The index is the first child that is not a HeroViewMarker and has a non-zero
                // height; for children [hero, zero-height spacer, rail] that is 2, and 1 is used
                // when none match. The index is then passed to the layout manager.
                val nextView = parent.layoutManager?.let { layoutManager ->
                    // First visible child below the hero, or the second item by default.
                    val position = parentLayout?.let { layout ->
                        (0 until layout.childCount).firstOrNull { index ->
                            val child = layout.getChildAt(index)
                            child !is HeroViewMarker && child.height != 0
                        }
                    } ?: 1
                    layoutManager.A(position)
                }
                // Tabbed content takes focus through a FocusRunnable posted on its first child;
                // any other view is asked for focus directly.
                if (nextView == tabbedContent && tabbedContent != null) {
                    tabbedContent.getChildAt(0)?.post(FocusRunnable(tabbedContent))
                } else {
                    nextView?.requestFocus()
                }
                isTransitioning = false
            }
        }
    }

    /**
     * Prefers Play and falls back to My List when Play is gone.
     */
    fun requestButtonFocus() {
        (if (binding.btnAction.visibility == View.GONE) binding.btnAddShow else binding.btnAction).requestFocus()
    }

    /**
     * Play shows only when asked to and the show info is present and marked available; the spacer
     * follows Play, and My List follows the argument alone.
     */
    fun setButtonsVisibility(isVisible: Boolean) {
        binding.btnAction.visibility =
            (if (isVisible && heroData != null && heroData?.showInfo != null && heroData?.showInfo?.isUnavailable == false) View.VISIBLE else View.GONE)
        binding.spacerBtn.visibility =
            (if (binding.btnAction.visibility != View.GONE) View.VISIBLE else View.GONE)
        binding.btnAddShow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Key handling goes through ButtonKeyListener; only the My List button is created with the
     * flag set to true.
     */
    fun setupKeyListeners() {
        binding.btnAction.setOnKeyListener(
            ButtonKeyListener(
                this@HeroStandardCardBannerView,
                false
            )
        )
        binding.btnAddShow.setOnKeyListener(
            ButtonKeyListener(
                this@HeroStandardCardBannerView,
                true
            )
        )
        binding.layoutShowDetail.setOnKeyListener(
            ButtonKeyListener(
                this@HeroStandardCardBannerView,
                false
            )
        )
    }

    /**
     * Null metadata, progress or progressMs all count as 0, which means no progress.
     */
    private fun hasProgress(videoMetadata: VideoMetadata?): Boolean =
        (videoMetadata?.progress?.progressMs ?: 0) > 0

    /**
     * The bar shows only for a positive progressMs and then takes heroData.progress; season and
     * episode binding is posted so it runs after the current layout work.
     */
    private fun bindProgress(heroData: HeroData) {
        binding.progressShow.visibility =
            if ((heroData.videoMetadata?.progress?.progressMs ?: 0) > 0) View.VISIBLE else View.GONE

        if (binding.progressShow.visibility == View.VISIBLE) {
            binding.progressShow.progress = heroData.progress
        }

        post {
            // Episode details replace the show details when the data is forced or has progress,
            // and only if video metadata exists.
            if ((heroData.forceShow || hasProgress(heroData.videoMetadata)) && heroData.videoMetadata.isNotNull()) {
                bindSeasonEpisodeInfo(heroData)
            }
        }
    }

    /**
     * A null location falls back to the SHOWHERO location; every click is reported with the
     * auto-carousel rail type.
     */
    private fun sendClickEvent(
        assetId: String?,
        buttonAction: ButtonAction,
        collectionTitle: String?,
        targetText: String?,
        locationContainer: String?,
        railId: String?
    ) {
        clickEventInteractorViewModel.trackClickEvent(
            buttonAction.value,
            assetId,
            locationContainer = locationContainer ?: LocationContainer.SHOWHERO.eventName,
            collectionTitle = collectionTitle,
            targetText = targetText,
            railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
            railId = railId
        )
    }

    /**
     * Sends the button's label as the target text, with no collection title and the hero's own
     * location and rail id.
     */
    private fun trackButtonClick(
        assetId: String?,
        buttonAction: ButtonAction,
        action: String
    ) {
        sendClickEvent(
            assetId,
            buttonAction,
            null,
            action,
            heroData?.locationContainer,
            heroData?.railId
        )
    }

    private fun openSubscriptionGuide() {
        SubscriptionGuideActivity.start(
            context,
            SubscriptionGuideActivity.LaunchMode.Origin.PLAYBACK,
            finishOnBack = false
        )
    }

    /**
     * Each listener holds the HeroData it was created with, so every rebind has to replace both
     * listeners to act on new data.
     */
    private fun setCallToAction(heroData: HeroData) {
        binding.btnAction.setOnClickListener(ButtonClickListener(this@HeroStandardCardBannerView, heroData, Button.PLAY))
        binding.btnAddShow.setOnClickListener(ButtonClickListener(this@HeroStandardCardBannerView, heroData, Button.MY_LIST))
    }

    /**
     * Play is shown when metadata exists and the show is not unavailable; its label comes from the
     * string resource id in buttonText.
     */
    private fun setButtonTextAndVisibility(heroData: HeroData) {
        binding.btnAction.visibility = if (heroData.videoMetadata != null && !heroData.showInfo.isUnavailable) View.VISIBLE else View.GONE
        binding.btnAction.text = binding.btnAction.context.getString(heroData.buttonText)

        setButtonDrawables(R.drawable.ic_play_icon_white)
    }

    private fun setButtonDrawables(
        playIconId: Int
    ) {
        ViewStyler.applyDrawable(binding.btnAction, playIconId, R.dimen.min_width)
    }

    /**
     * Shows a check icon when the show is in My List and a plus icon otherwise; the button stays
     * visible only while the hero is expanded.
     */
    private fun setMyListButtonDrawable(isFavourite: Boolean) {
        ViewStyler.applyDrawable(
            binding.btnAddShow,
            if (isFavourite) R.drawable.ic_check_white else R.drawable.ic_add_white,
            R.dimen.min_width
        )
        binding.btnAddShow.visibility = if (isTransitioning) View.VISIBLE else View.GONE
        isInMyList = isFavourite
    }

    /**
     * Posted to the parent list; the cast throws if its layout params are not ConstraintLayout
     * params, and only the top margin changes.
     */
    private fun setTopMargin(context: Context) {
        parentLayout?.let { parent ->
            parent.post {
                val params = parent.layoutParams as ConstraintLayout.LayoutParams
                val topMargin = context.resources.getDimension(R.dimen.recyclerview_top_margin_expand).toInt()
                params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
            }
        }
    }

    /**
     * Also refreshes the badge, passing the visibility as the show flag.
     */
    private fun setHeroContainerVisibility(isVisible: Boolean) {
        binding.viewGroupStandardHero.visibility = if (isVisible) VISIBLE else GONE
        binding.viewGroupUdhBadge.visibility = if ((isVisible && BuildConfig.amazonOS)) View.VISIBLE else View.GONE
        bindUhdBadge(contentId, isVisible)
    }

    /**
     * Switches between two variants: true shows the detail gradient and standard image, false
     * shows the network gradient and banner.
     */
    private fun setFullScreenHeroVisibility(isFullScreenHeroVisible: Boolean) {
        binding.networkHeroGradientView.visibility = if (isFullScreenHeroVisible.not()) VISIBLE else GONE
        binding.imageNetworkHeroBanner.visibility = if (isFullScreenHeroVisible.not()) VISIBLE else GONE

        binding.gradientShowDetail.visibility = if (isFullScreenHeroVisible) VISIBLE else GONE
        binding.imageStandard.visibility = if (isFullScreenHeroVisible.not()) GONE else VISIBLE
    }

    /**
     * Slides the parent list vertically to the given offset; the default duration is 300 ms.
     */
    fun setupScrollPosition(height: Int, duration: Long = 300L) {
        AnimationHelper.animateTranslationY(parentLayout, height, duration = duration)
    }

    /**
     * Bind artwork view.
     */
    fun bindNetworkArt(model: NetworkArtModel) {
        // Network-art variant: the banner image is bound with an empty URL when none is given, and
        // a FocusCallback on the cross-fade.
        binding.imageNetworkHeroBanner.bind(
            ImageModel(
                model.imageUrl ?: "",
                placeholderId = R.drawable.transparent_background,
                crossFadeCallBacks = FocusCallback(this)
            )
        )
        // Setting parameters using image view.
        binding.ivShowLogo.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The logo gets the network-art width, a grid_32 top margin and a capped height;
                // this is skipped if its params carry no margins.
                it.width = context.resources.getDimensionPixelSize(R.dimen.network_art_width)
                val top = context.resources.getDimensionPixelSize(R.dimen.grid_32)
                it.setMargins(it.leftMargin, top, it.rightMargin, it.bottomMargin)
            }

            maxHeight = context.resources.getDimensionPixelSize(R.dimen.network_art_max_height)
        }

        bindShowLogoAndTitle(model.title, model.logoUrl)

        // Buttons, badge and standard image are hidden, so the detail layout becomes the focus
        // target through updateFocusability.
        setupKeyListeners()
        updateFocusability()
        setButtonsVisibility(false)
        bindUhdBadge(null, false)
        setFullScreenHeroVisibility(false)
    }

    /**
     * Updates whole Hero Module with new details.
     */
    fun updateHeroData(heroData: HeroData) {
        // Skips a rebind when the content id and progress match the current data; for example, the
        // same id with progress moving from 10 s to 20 s still rebinds.
        val current = this.heroData
        if (current != null &&
            current.videoMetadata?.contentId == heroData.videoMetadata?.contentId &&
            current.videoMetadata?.progress == heroData.videoMetadata?.progress
        ) {
            return
        }
        this.heroData = heroData
        setHeroData(heroData)
    }

    fun bindImageItem(imageItem: ImageItem) {
        // Image-item variant: the list shifts by the playlist top margin, the title is shown
        // without a logo, and the detail layout cannot take focus.
        setupScrollPosition(context.resources.getDimensionPixelSize(R.dimen.playlist_detail_recyclerview_top_margin))
        binding.imageStandard.bind(
            ImageModel(
                url = imageItem.imageUrl ?: "",
                placeholderId = R.drawable.transparent_background,
                crossFadeCallBacks = FocusCallback(this)
            )
        )
        bindShowLogoAndTitle(imageItem.title ?: "", null)
        bindTitleAndDescription(imageItem.description, null)
        binding.layoutShowDetail.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }

        bindUhdBadge(null, false)
        setButtonsVisibility(false)
        setFullScreenHeroVisibility(true)
    }

    /**
     * Reads the episode from showInfo.video rather than heroData.videoMetadata. With season 2 and
     * a null episode number, the format gets 2 and 1, then four spaces, then the episode title.
     */
    private fun bindSeasonEpisodeInfo(heroData: HeroData) {
        val videoMetadata = heroData.showInfo.video

        val seasonString =
            videoMetadata?.run {
                if (videoMetadata.seasonNumber != null) {
                    context.getString(
                        R.string.season_episode_format,
                        videoMetadata.seasonNumber.toInt(),
                        videoMetadata.episodeNumber ?: 1
                    ) + "    "
                } else {
                    null
                }
            }

        val seasonInfo =
            "${seasonString ?: ""}${videoMetadata?.episodeTitle ?: ""}"

        binding.tvEpisodeInfo.apply {
            text = seasonInfo
            visibility = if (seasonInfo.isNotNullOrEmpty() && isTransitioning) View.VISIBLE else View.GONE
        }

        // From here on bindUhdBadge uses the resume badge pair.
        hasUhdBadge = true
        contentId = (videoMetadata?.videoContentId()).normalizeContentId()
        // The badge is shown only if its group is already visible.
        bindUhdBadge(contentId, binding.viewGroupUdhBadge.visibility == VISIBLE)

        binding.tvDescription.apply {
            this.text = videoMetadata?.episodeDescription
            visibility =
                if (videoMetadata?.episodeDescription.isNotNullOrEmpty() && isTransitioning) View.VISIBLE else View.GONE
        }

        updateDescriptionPadding()
    }

    /**
     * The logo is loaded only for a non-empty URL, and its cross-fade callback also makes the
     * title visible; without a logo only the title shows.
     */
    private fun bindShowLogoAndTitle(title: String?, logoUrl: String?) {
        if (!logoUrl.isNullOrEmpty())
            binding.ivShowLogo.bind(
                ImageModel(
                    url = logoUrl,
                    placeholderId = R.drawable.transparent_background,
                    errorId = R.drawable.transparent_background,
                    crossFadeCallBacks = { binding.tvTitle.visibility = VISIBLE }
                )
            )

        with(binding) {
            tvTitle.text = title ?: ""
            ivShowLogo.visibility =
                if (logoUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            tvTitle.visibility =
                if (logoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both views stay hidden unless their text is non-empty and the hero is expanded.
     */
    private fun bindTitleAndDescription(title: String?, description: String?) {
        with(binding) {
            tvEpisodeInfo.apply {
                bind(TextModel(title))
                visibility = if (!text.isNullOrEmpty() && isTransitioning) View.VISIBLE else View.GONE
            }
            tvDescription.apply {
                text = description
                visibility = if (!text.isNullOrEmpty() && isTransitioning) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Two badge pairs are kept apart: hasUhdBadge selects the resume pair and hides the plain one,
     * and the reverse otherwise. A null id hides the active pair; otherwise showUhdBadge gets the
     * fallback view and the show flag.
     */
    private fun bindUhdBadge(contentId: String?, shounldShowBadge: Boolean) {
        binding.apply {
            if (hasUhdBadge) {
                uhdBadge.visibility = GONE
                uhdBadgeFallback.visibility = GONE
                if (contentId != null) {
                    uhdResumeBadge.showUhdBadge(
                        uhdResumeBadgeFallback,
                        contentId,
                        shounldShowBadge
                    )
                } else {
                    uhdResumeBadge.visibility = GONE
                    uhdResumeBadgeFallback.visibility = GONE
                }
            } else {
                uhdResumeBadge.visibility = GONE
                uhdResumeBadgeFallback.visibility = GONE
                if (contentId != null) {
                    uhdBadge.showUhdBadge(
                        uhdBadgeFallback,
                        contentId,
                        shounldShowBadge
                    )
                } else {
                    uhdBadge.visibility = GONE
                    uhdBadgeFallback.visibility = GONE
                }
            }
        }
    }

    /**
     * Nested class, so it can reach the view's private state; it acts on the HeroData captured
     * when setCallToAction created it.
     */
    class ButtonClickListener(val view: HeroStandardCardBannerView, val heroData: HeroData, val button: Button) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            when (button) {
                Button.PLAY -> {
                    // Play with metadata starts an entitlement check, and the view stays expanded
                    // unless the error stream clears the flag.
                    if (heroData.videoMetadata.isNotNull()) {
                        view.isTransitioning = true
                        heroData.videoMetadata?.let { medata ->
                            view.disposables.e()
                            // Subscribing before checkEntitlement ensures the listeners exist
                            // before any result of the check is emitted.
                            view.disposables.addAll(
                                view.entitlementCheckViewModel.accessGranted.subscribe(ButtonSubscriber(view)),
                                view.entitlementCheckViewModel.upsellRequired.subscribe { view.openSubscriptionGuide() },
                                view.entitlementCheckViewModel.errorEvent.subscribe { view.isTransitioning = false }
                            )
                            view.entitlementCheckViewModel.checkEntitlement(medata)
                        }
                    } else {
                        // Without metadata the press is tracked as an error and a generic error
                        // screen opens that exits to the start page.
                        view.trackButtonClick(heroData.showInfo.contentId, ButtonAction.ERROR, view.binding.btnAction.text.toString())
                        GenericErrorActivity.showErrorScreen(
                            view.context,
                            view.context.getString(R.string.error_404_message), "", view.context.getString(R.string.back_button_text),
                            ErrorExitAction.EXIT_TO_START_PAGE
                        )
                    }
                }
                Button.MY_LIST -> {
                    view.trackButtonClick(
                        heroData.showInfo.contentId,
                        ButtonAction.MYLIST,
                        view.binding.btnAddShow.text.toString()
                    )
                    // Passes the current in-list state and the content id, with an empty id when
                    // null.
                    view.itemFavouritePresenter.toggleFavourite(
                        view.isInMyList,
                        heroData.showInfo.contentId ?: ""
                    )
                }
            }
        }
    }

    /**
     * Selects which branch ButtonClickListener runs.
     */
    enum class Button {
        PLAY, MY_LIST
    }

    companion object
}
