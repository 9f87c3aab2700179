/*
 * Renders the hero banner at the top of a TV detail page in one of five modes: item detail (show
 * and video), channel, player, playlist or list taxonomy. Each mode has a render or bind method,
 * driven either directly or by the LiveData of heroStateStore that heroDataObservers and
 * liveDataObservers subscribe to. setArguments or initializeViewModels must run first, because
 * they set lifecycleOwner and the lateinit view models that nearly every other method reads. D-pad
 * keys, focus and animations collapse the hero and hand focus to the page recycler. A play click
 * resolves through heroCTAViewModel events into an entitlement check whose Rx outcomes open the
 * player, the subscription guide or the missing-entitlement screen. The last bound model of each
 * mode is written to componentRenderer.savedState on save and replayed on attach.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType as HeroType
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.pagerenderer.PageRendererHost
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.common.jip.JipChannel.hasJipChannelForVideo as hasUpcomingAiring
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.ItemShowHeroCarouselBinding
import com.veltavo.plus.extensions.isAccessibilityEnabled as isInBrowserMode
import com.veltavo.plus.extensions.getRatings
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.presentation.activities.GenericErrorActivity
import com.veltavo.plus.presentation.events.PageEvent
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.activities.TVMissingEntitlementActivity
import com.veltavo.plus.presentation.activities.TVPlayerActivity
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import com.veltavo.plus.presentation.viewmodel.model.HeroCallToAction
import com.veltavo.plus.presentation.viewmodel.player.PlayerControlsViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.ui.components.factories.ContentHeroTemplate
import com.veltavo.plus.ui.components.models.ChannelItemModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.utils.ViewAnimations
import com.veltavo.plus.ui.components.utils.applyDefaultStyle
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.getImageList
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.setIconWithMinWidth
import android.widget.Toast
import com.veltavo.plus.ui.components.views.ContentTitleState as SubscriptionDialogBackgroundImageState
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer as UhdBadgeDelegate
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentDetailComponentTV
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Hosts the inflated hero layout as its own ConstraintLayout children and acts as the
 * PresentationTracker for itemFavouritePresenter, which it registers as view on attach and clears
 * on detach.
 */
class ItemDetailHeroBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val itemFavouritePresenter: FavoritePresenter = FavoritePresenter()
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, PresentationTracker {

    /**
     * Durations are in milliseconds; the BANNER_* strings are keys into
     * componentRenderer.savedState.
     */
    private companion object {
        private const val HERO_IMAGE_ANIMATION_DURATION = 300L
        private const val HERO_CAROUSEL_DURATION = 200L
        /**
         * Each key holds the model of one hero mode; onSaveInstanceState writes them and
         * onAttachedToWindow reads them back with the same types.
         */
        private const val BANNER_SHOW = "BANNER_SHOW"
        private const val BANNER_CHANNEL = "BANNER_CHANNEL"
        private const val BANNER_PLAYLIST = "BANNER_PLAYLIST"
        private const val BANNER_PLAYER_STATE = "BANNER_PLAYER_STATE"
    }

    /**
     * Assigned only in setArguments; bindRatings and bindResumeRatings read it, so calling them
     * before setArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner
    /**
     * Becomes true in setEpisodeInfoSeason and is never reset here; while true, setUhdBadges draws
     * into the resume badge views instead of the standard ones.
     */
    private var hasHeroMetadata = false
    /**
     * Mirrors the My List state last shown on the button and is passed to the presenter as the
     * current state on the next click.
     */
    private var isInMyList = false
    private var heroBadgeText: String? = null
    /**
     * Consumed once in animateHeroZoom: the first expansion after a deep link collapses and
     * scrolls instead of focusing the play button.
     */
    private var pageLoadedByDeepLink = false
    /**
     * Makes trackHeroImpression fire at most once for the lifetime of this view instance.
     */
    private var trackedDeepLink = false
    /**
     * Set only when a bound item has a video, so trackMyListAction guards with isInitialized.
     */
    private lateinit var heroModelID: String
    /**
     * Assigned by either initializeViewModels or setArguments; all tracking methods throw if
     * neither ran.
     */
    private lateinit var viewModel: AnalyticsViewModel
    private var componentRenderer: ContentHeroTemplate? = null
    private var clickListener: ComponentRenderer.ItemSelectedListener? = null
    /**
     * Written only by the heroExpandedState observer, so it lags until that LiveData emits.
     */
    private var isHeroExpanded = false
    /**
     * The latest models per mode; each non-null one is saved in onSaveInstanceState, so several
     * modes can be saved at once.
     */
    private var heroData: ItemDetailHeroModel? = null
    private var channelHero: ChannelItemModel? = null
    private var playerHero: PlayerHeroModel? = null
    private var playlistHero: Image? = null
    /**
     * Set true by setHeroLayoutFromModel and never cleared here, so after a restore bind rebinds
     * even the same video.
     */
    private var isForceRefresh = false
    /**
     * Kept so observeHeroCtaEvents can cancel the previous collector; without it every
     * bindHeroActions call would add a collector and each event would start several activities.
     */
    private var heroCtaEventsJob: Job? = null
    /**
     * Public lateinit; launchInLifecycle and lifecycleScope calls throw if it is read before
     * setArguments or initializeViewModels.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var entitlementCheckViewModel: ProfileViewModel
    private lateinit var scopeViewModel: ScopedViewModel

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    val binding: ItemShowHeroCarouselBinding =
        ItemShowHeroCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * False only while the player state is HeroCallToAction.EmptyPrompt; it hides the play button
     * and, in animateHeroZoom, the UHD label.
     */
    private var isEntitled = true

    private val heroCTAViewModel: HeroCtaViewModel by inject()
    private val playerHeroCTAViewModel: PlayerControlsViewModel by inject()
    /**
     * Created directly rather than from a ViewModelStore, so its state lives and dies with this
     * view instance.
     */
    private val heroStateStore: ItemDetailHeroViewModel = ItemDetailHeroViewModel()
    private val uhdHeroBadgeDelegate: UhdBadgeDelegate by inject()
    private val favoriteToastController: MyListActionController by inject()
    private val myListMapper: IsValidTemplateMapper by inject()

    /**
     * Loaded lazily on first use; collapseHeroImage plays the zoom-out and animateHeroZoom the
     * zoom-in on the show logo.
     */
    private val resizeZoomOutAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.zoom_out) }
    private val resizeZoomInAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.zoom_in) }

    /**
     * Found only when the context is itself an Activity; otherwise null, which makes scrollToHero,
     * focusHeroChild and updateParentTopMargin do nothing.
     */
    private val parentLayout: RecyclerView? by lazy {
        (context as? Activity)?.findViewById<RecyclerView>(R.id.pageRecycler)
    }

    /**
     * Runs the delayed expansion step of animateHeroZoom; every pending callback is removed on
     * detach and before each new zoom.
     */
    private var handler = Handler(context.mainLooper)
    private val disposables = CompositeDisposable()
    private val subscriptionDialogBackgroundImageState: SubscriptionDialogBackgroundImageState by inject()

    /**
     * Kotlin lazy caches its first result, including null, so if the activity's views are not
     * inflated at first access these lookups stay null for this view.
     */
    private val seasonSelector: HorizontalGridView? by lazy {
        getActivity()?.findRootView()?.findViewById<HorizontalGridView>(R.id.item_list_seasons)
    }
    private val seasonButton: View? by lazy {
        getActivity()?.findRootView()?.findViewById<View>(R.id.buttonSeason)
    }
    private val episodes: ConstraintLayout? by lazy {
        getActivity()?.findRootView()?.findViewById<ConstraintLayout>(R.id.frameEpisodeLyt)
    }
    private val pageRecycler: VerticalGridView? by lazy {
        getActivity()?.findRootView()?.findViewById<VerticalGridView>(R.id.pageRecycler)
    }

    /**
     * The delay before browser-mode focus wiring in setButtonTextAndVisibility: 500 ms when
     * isInBrowserMode, otherwise 200 ms.
     */
    private val delayMillis = if (context.isInBrowserMode()) 500L else HERO_CAROUSEL_DURATION

    /**
     * Reads the type of the renderer's first component item; null when no renderer is set or it
     * has no items.
     */
    private val getHeroType: HeroType?
        get() = componentRenderer?.componentItems?.firstOrNull()?.type

    /**
     * Installs the D-pad handler for one hero view; consumeRightKey is evaluated on every key
     * event, so it can read the current button visibility.
     */
    fun setKeyListener(view: View, consumeRightKey: () -> Boolean = { false }) {
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && hasPlayableContent()) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    collapseHeroImage()
                    // The default direction of -1 moves the recycler up by the margin over 500 ms,
                    // e.g. a margin of 120 px gives a translation of -120.
                    animateParentLayout(
                        context.resources.getDimensionPixelSize(R.dimen.detail_page_recyclerview_top_margin),
                        500L
                    )
                    // Hides the hero text and buttons and moves focus to the first content row of
                    // the page.
                    scrollToHero()
                }
                true
            } else {
                // The last button of the row keeps the focus unless browser mode is on
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                    consumeRightKey() && !context.isInBrowserMode()
            }
        }
    }

    /**
     * Sets the icon while keeping the min_width dimension as the button's minimum width.
     */
    private fun setButtonDrawables(iconRes: Int) {
        binding.actionButton.setIconWithMinWidth(iconRes, R.dimen.min_width)
    }

    /**
     * The play button shows only when the item has a video, the show has no upcoming airing, and
     * the player state is not EmptyPrompt.
     */
    private fun setButtonTextAndVisibility(item: ItemDetailHeroModel) {
        val actionButton = binding.actionButton
        actionButton.isVisible = item.video != null &&
            !hasUpcomingAiring(item.show) && isEntitled
        // In browser mode the down target is set after delayMillis on the page lifecycle scope,
        // pointing at the network icon.
        if (actionButton.context.isInBrowserMode()) {
            lifecycleOwner.lifecycleScope.launch {
                delay(delayMillis)
                actionButton.nextFocusDownId = R.id.icon_network
            }
        } else {
            // The first available target wins: season selector, first row of the page recycler,
            // episodes frame, then the show logo id; e.g. with no season selector but a laid-out
            // first row, down goes to that row.
            actionButton.nextFocusDownId = seasonSelector?.id
                ?: pageRecyclerFirstChild()?.id
                ?: episodes?.id
                ?: R.id.image_view_show_logo
        }
        // Reads addShowButton visibility as set by setActionButtonsVisibility during
        // bindHeroFields, because setHeroData binds fields before actions.
        actionButton.nextFocusRightId = if (binding.addShowButton.isVisible) {
            binding.addShowButton.id
        } else {
            binding.iconNetwork.id
        }
        setButtonDrawables(R.drawable.ic_play_icon_white)
    }

    /**
     * Listeners capture this item, so each rebind replaces them; universalId is filled only for
     * Show content and is empty for others.
     */
    private fun setCallToAction(item: ItemDetailHeroModel) {
        val universalId = if (item.contentType == HeroType.Show) item.show.universalId.orEmpty() else ""
        binding.actionButton.setOnClickListener {
            // With a video, play starts CTA resolution whose result arrives through
            // heroCTAViewModel.events; without one, the click is tracked as an error and the 404
            // screen opens.
            if (item.video != null) {
                heroCTAViewModel.launchCtaResolution()
                heroStateStore.setHeroReadyForPlay(true)
            } else {
                trackHeroButtonClick(item.show.id, universalId, ElementType.ERROR, binding.actionButton.text.toString())
                openGenericError()
            }
        }
        binding.addShowButton.setOnClickListener {
            trackHeroButtonClick(item.show.id, universalId, ElementType.MYLIST, binding.addShowButton.text.toString())
            // Sends the current isInMyList as the old state; the outcome comes back through
            // trackEvent into handleFavouriteResult, which flips the button.
            itemFavouritePresenter.updateFavorite(
                isInMyList,
                item.show.id.orEmpty(),
                false,
                myListMapper.map(componentRenderer?.templateId),
                InteractionType.CtaInteraction,
                item.show.universalId.orEmpty()
            )
        }
    }

    /**
     * Exactly one pair is visible: the standard image with its detail gradient in full-screen
     * mode, or the network banner with its own gradient otherwise.
     */
    private fun setFullScreenHeroVisibility(isFullScreen: Boolean) {
        binding.networkHeroGradientView.isVisible = !isFullScreen
        binding.imageNetworkHeroBanner.isVisible = !isFullScreen
        binding.gradientViewShowDetail.isVisible = isFullScreen
        binding.imageStandard.isVisible = isFullScreen
    }

    /**
     * Availability and genres are mutually exclusive: availability needs a non-empty networkName,
     * genres needs an empty one plus non-empty text; e.g. networkName "" with genres text shown
     * makes only genres visible.
     */
    private fun setHeroContainerVisibility(visible: Boolean) {
        binding.standardHeroGroup.isVisible = visible
        binding.contentAvailabilityGroup.isVisible =
            visible && heroData?.let { !isContentAvailabilityEmpty(it) } == true
        binding.tvGenres.isVisible = visible && heroData?.let { isContentAvailabilityEmpty(it) } == true &&
            binding.tvGenres.text.isNotEmpty()
        if (visible) {
            binding.tvRating.isVisible =
                heroData?.withShouldShowResumeRating(hasHeroMetadata, visible)?.shouldShowRating == true
            binding.tvResumeRating.isVisible =
                heroData?.withShouldShowRating(hasHeroMetadata, visible)?.shouldShowResumeRating == true
            // Only one rating row gets the right padding: the resume rating when episode metadata
            // is bound and it has ratings, else the show rating.
            if (hasHeroMetadata && binding.tvResumeRating.hasRatings()) {
                binding.tvResumeRating.updatePadding(right = resources.getDimensionPixelSize(R.dimen.grid_12))
            } else if (binding.tvRating.hasRatings()) {
                binding.tvRating.updatePadding(right = resources.getDimensionPixelSize(R.dimen.grid_12))
            }
        }
        binding.uhdBadgeGroup.isVisible = visible
        // The store decides whether the UHD badge shows for the given visibility; the badge text
        // is the last one received.
        setUhdBadges(heroBadgeText, heroStateStore.shouldShowUhdBadge(visible))
    }

    /**
     * Order matters: focusActionButton checks whether the play button is gone, which
     * setButtonTextAndVisibility decides inside bindHeroActions.
     */
    private fun setHeroData(heroData: ItemDetailHeroModel) {
        bindHeroFields(heroData)
        bindHeroActions(heroData)
        focusActionButton()
    }

    /**
     * Besides the icon, writes the state back into the bound show and isInMyList so the next click
     * and the tracking see the new value.
     */
    private fun setMyListButtonDrawable(checked: Boolean) {
        val addShowButton = binding.addShowButton
        addShowButton.setIconWithMinWidth(
            if (checked) R.drawable.ic_check_white else R.drawable.ic_add_white,
            R.dimen.min_width
        )
        // Visibility is decided by heroCTAViewModel from the expansion state, not by the checked
        // flag.
        addShowButton.isVisible = heroCTAViewModel.shouldShowMyList(isHeroExpanded = isHeroExpanded)
        heroData?.show?.isFavorite = checked
        isInMyList = checked
    }

    /**
     * The flag is set before the channel check, so a first video without a channel blocks
     * impressions for any later video.
     */
    fun trackHeroImpression(video: Video, videoGenre: String?, seasonName: String) {
        if (!trackedDeepLink) {
            trackedDeepLink = true
            video.channel?.let { channel ->
                viewModel.trackNetwork(channel.name ?: "", video.alternateId != null)
                trackHeroCarouselClick(videoGenre, video, channel.name, seasonName)
            }
        }
    }

    fun showFullScreenGradient() {
        binding.gradientViewShowDetail.isVisible = true
        // Besides showing the gradient it swaps its background to the full-screen mask drawable.
        binding.gradientViewShowDetail.setBackgroundResource(R.drawable.gradient_hero_fullscreen_mask)
    }

    fun trackVideoPlayStart(video: Video) {
        // Fires a START_CLICK player event with an empty universalId.
        viewModel.triggerVideoPlayerEvent(
            video.id,
            false,
            VideoPlayerPayload.ActionType.START_CLICK,
            universalId = ""
        )
    }

    /**
     * The title is always shown first and hidden only after the logo image loads; with no logo URL
     * the logo view keeps its previous visibility.
     */
    fun setTertiaryTitleAndLogo(title: String?, logoUrl: String?) {
        if (!logoUrl.isNullOrEmpty()) {
            binding.taxonomyLogo.isVisible = true
            binding.taxonomyLogo.contentDescription = title
            binding.taxonomyLogo.bindData(
                ImageAtomModel(
                    logoUrl,
                    title,
                    placeHolder = R.drawable.transparent_background,
                    errorDrawable = R.drawable.transparent_background,
                    onImageLoadSuccess = { binding.taxonomyTitle.isVisible = false }
                )
            )
        }
        binding.taxonomyTitle.text = title.orEmpty()
        binding.taxonomyTitle.contentDescription = title.orEmpty()
        binding.taxonomyTitle.isVisible = true
    }

    /**
     * Hero text shows only while play, My List or the root layout holds focus; the UHD group is
     * toggled here only on builds where BuildConfig.amazonOS is set.
     */
    fun updateHeroVisibilityFromFocus() {
        val hasFocus = binding.actionButton.hasFocus() ||
            binding.addShowButton.hasFocus() ||
            binding.rootLayout.hasFocus()
        binding.standardHeroGroup.isVisible = hasFocus
        binding.contentAvailabilityGroup.isVisible =
            hasFocus && heroData?.let { !isContentAvailabilityEmpty(it) } == true
        if (BuildConfig.amazonOS) {
            binding.uhdBadgeGroup.isVisible = hasFocus && heroBadgeText != null
            setUhdBadges(heroBadgeText, hasFocus && heroBadgeText != null)
        }
        setActionButtonsVisibility(hasFocus)
    }

    /**
     * With a logo URL the text title is hidden at once and the logo shown; without one only the
     * text title is visible.
     */
    fun setTitleAndLogo(title: String?, logoUrl: String?) {
        if (!logoUrl.isNullOrEmpty()) {
            binding.imageViewShowLogo.bindData(
                ImageAtomModel(
                    logoUrl,
                    title,
                    placeHolder = R.drawable.transparent_background,
                    errorDrawable = R.drawable.transparent_background,
                    onImageLoadSuccess = { binding.tvTitle.isVisible = false }
                )
            )
        }
        binding.imageViewShowLogo.isVisible = !logoUrl.isNullOrEmpty()
        binding.imageViewShowLogo.contentDescription = title.orEmpty()
        binding.tvTitle.text = title.orEmpty()
        binding.tvTitle.isVisible = logoUrl.isNullOrEmpty()
        binding.tvTitle.contentDescription = title.orEmpty()
    }

    /**
     * Forwards the presenter's My List result; source is not used.
     */
    override fun trackEvent(
        isFavourite: Boolean,
        isSuccess: Boolean,
        showToast: Boolean,
        source: String,
        universalId: String
    ) {
        handleFavouriteResult(isFavourite, isSuccess, showToast, universalId)
    }

    /**
     * heroData is stored first because the visibility helpers called below read it.
     */
    fun bindHeroFields(item: ItemDetailHeroModel) {
        heroData = item
        bindHeroVisibility(item)
        binding.tvGenres.applyDefaultStyle()
        if (binding.tvRating.hasRatings()) {
            binding.tvRating.updatePadding(right = resources.getDimensionPixelSize(R.dimen.grid_12))
        }
        binding.imageStandard.bindData(
            ImageAtomModel(
                item.posterUrl,
                item.video?.show?.name,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadSuccess = createHideGradientAction()
            )
        )
        // The badge label shows when the item's uhdBadgeState is a Badge.UhdBadge.
        setUhdBadges(heroBadgeText, item.uhdBadgeState is Badge.UhdBadge)
        updateButtonListeners()
        updateFocusableStates()
        // A collapsed hero keeps the standard image dimmed to 20% alpha until showHeroImage fades
        // it back in.
        setFullScreenHeroVisibility(true)
        if (!isHeroExpanded) {
            binding.imageStandard.alpha = 0.2f
        }
        // Runs last so focus decides the final visibility of the groups and buttons set above.
        updateHeroVisibilityFromFocus()
    }

    fun openSubscriptionGuide() {
        SubscriptionGuideActivity.start(
            context,
            SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut,
            showExitScreen = false
        )
    }

    /**
     * heroModelID keeps its previous value when the item has no video; observeHeroCtaEvents
     * restarts the CTA collector before the click listeners are replaced.
     */
    fun bindHeroActions(item: ItemDetailHeroModel) {
        item.video?.let {
            trackHeroImpression(it, item.subtitle2, item.video?.seasonNumber?.toString().orEmpty())
        }
        item.video?.let {
            heroModelID = it.id.orEmpty()
        }
        setButtonTextAndVisibility(item)
        observeHeroCtaEvents()
        bindHeroDetails(item)
        setCallToAction(item)
        // The badge text sent to the store is the default URL of the show's image list.
        heroStateStore.setHeroBadgeText(item.show.getImageList().getDefaultUrl())
        heroCTAViewModel.onHeroModelChanged(item)
    }

    fun bindHeroVisibility(item: ItemDetailHeroModel) {
        setTitleAndLogo(item.show.name, item.secondaryImageUrl)
        binding.iconNetwork.contentDescription = item.seriesName
        binding.iconNetwork.bindData(
            ImageAtomModel(
                item.channelImage.orEmpty(),
                item.show.primaryChannel?.name
            )
        )
    }

    /**
     * Content availability counts as empty exactly when networkName is empty.
     */
    fun isContentAvailabilityEmpty(item: ItemDetailHeroModel): Boolean =
        item.networkName.isEmpty()

    /**
     * Binds the show-level ratings; which of the two rating rows shows comes from the model's
     * flags for the current metadata and expansion state.
     */
    fun bindRatings(item: ItemDetailHeroModel) {
        val ratingMetadata = item.withShouldShowResumeRating(hasHeroMetadata, isHeroExpanded)
        binding.tvRating.setOwners(viewModelStoreOwner, lifecycleOwner)
        binding.tvRating.bindModel(ContentRatingModel(ratingMetadata.showRatings, HeroType.Show, true, true))
        binding.tvRating.isVisible = ratingMetadata.shouldShowRating
        binding.tvResumeRating.isVisible = ratingMetadata.shouldShowResumeRating
    }

    /**
     * True only for a positive viewing position; a null video or history counts as position 0 and
     * gives false.
     */
    fun hasVideoDuration(video: Video?): Boolean =
        (video?.viewingHistory?.position ?: 0) > 0

    /**
     * Counterpart of bindRatings for video-level ratings, used once episode metadata is known.
     */
    fun bindResumeRatings(item: ItemDetailHeroModel) {
        val ratingMetadata = item.withShouldShowRating(hasHeroMetadata, isHeroExpanded)
        binding.tvResumeRating.setOwners(viewModelStoreOwner, lifecycleOwner)
        binding.tvResumeRating.bindModel(
            ContentRatingModel(ratingMetadata.videoRatings, HeroType.Video, true, true)
        )
        binding.tvResumeRating.isVisible = ratingMetadata.shouldShowResumeRating
        binding.tvRating.isVisible = ratingMetadata.shouldShowRating
    }

    /**
     * Two badge view pairs exist; the resume pair is used when episode metadata is bound and the
     * label should show, the standard pair otherwise, and the unused pair is hidden first.
     */
    fun setUhdBadges(text: String? = null, showUhdLabel: Boolean) {
        if (hasHeroMetadata && showUhdLabel) {
            binding.uhdBadgeFallback.isVisible = false
            binding.uhdBadge.isVisible = false
            uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(binding.uhdResumeBadge, null, binding.uhdResumeBadgeFallback, null, text, showUhdLabel, !isHeroExpanded)
            )
        } else {
            binding.uhdResumeBadgeFallback.isVisible = false
            binding.uhdResumeBadge.isVisible = false
            uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(binding.uhdBadge, null, binding.uhdBadgeFallback, null, text, showUhdLabel, !isHeroExpanded)
            )
        }
    }

    /**
     * Despite its name this sends an impression event with the season name as parent collection
     * and a fixed content type of show.
     */
    fun trackHeroCarouselClick(videoGenre: String?, video: Video, showName: String?, seasonName: String?) {
        viewModel.triggerImpressionEvent(
            video.id,
            locationContainer = PageType.HERO.value,
            targetText = showName.orEmpty(),
            linkText = video.name.orEmpty(),
            contentType = "show",
            railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
            extra = videoGenre,
            parentCollectionId = seasonName.orEmpty()
        )
    }

    /**
     * Sends nothing before any video was bound; ON or OFF comes from isInMyList, which
     * handleFavouriteResult updates just before calling this.
     */
    fun trackMyListAction(universalId: String?) {
        if (::heroModelID.isInitialized) {
            val actionType = if (isInMyList) {
                UserProfilePayloadBase.ActionType.ON
            } else {
                UserProfilePayloadBase.ActionType.OFF
            }
            viewModel.triggerShowFavouriteEvent(actionType, heroModelID, universalId = universalId.orEmpty())
        }
    }

    /**
     * Opens the generic error screen with the 404 message and a back button label.
     */
    fun openGenericError() {
        GenericErrorActivity.start(
            context,
            context.getString(R.string.error_404_message),
            buttonText = context.getString(R.string.back_button_text)
        )
    }

    /**
     * Flags the first item of the page collection whose component id is hero; nothing happens if
     * there is no renderer or no such item.
     */
    fun updateHeroFavoriteState(isFavorite: Boolean) {
        componentRenderer?.templateData?.items
            ?.firstOrNull { it.collection?.component?.id == "hero" }
            ?.collection?.items?.firstOrNull()
            ?.setFlag(isFavorite)
    }

    /**
     * The item is returned unchanged: this version's Show carries no language to replace.
     */
    fun copyWithLanguage(language: String?, item: Any?): Any? = item

    /**
     * The page owner must be a ComponentActivity or Fragment, otherwise IllegalArgumentException
     * is thrown; lifecycleOwner is set before the observers that need it.
     */
    fun initializeViewModels(lifecycleOwnerProvider: PageRendererHost) {
        viewModel = when (val owner = lifecycleOwnerProvider.pageViewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        scopeViewModel = when (val owner = lifecycleOwnerProvider.pageViewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<ScopedViewModel>()
            is Fragment -> owner.viewModel<ScopedViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        // CTA observation runs in the scoped view model's scope, so it outlives this view as long
        // as that view model does.
        heroCTAViewModel.startObserving(
            scopeViewModel.viewModelScope,
            context.resources.getBoolean(R.bool.isOpenBrowseEnabled)
        )
        lifecycleOwner = lifecycleOwnerProvider.pageLifecycleOwner
        heroDataObservers()
        liveDataObservers()
        heroStateStore.initializeViewModel()
    }

    /**
     * Clearing first leaves a single set of handlers; each handler clears all three after its
     * first event, so one check yields one outcome.
     */
    fun subscribeEntitlements() {
        disposeSubscriptions()
        disposables.addAll(
            entitlementCheckViewModel.itemEvent.subscribe { nextVideoToPlay ->
                (nextVideoToPlay as? Video)?.let { video ->
                    trackVideoPlayStart(video)
                    trackClick(
                        video.id,
                        ElementType.WATCHBUTTON,
                        AnalyticsPage.VIDEOPLAYER.value,
                        binding.actionButton.text.toString(),
                        heroData?.collectionId,
                        heroData?.parentName,
                        ""
                    )
                    TVPlayerActivity.launchVideo(context, video)
                    disposeSubscriptions()
                }
            },
            entitlementCheckViewModel.subscriptionRequiredEvent.subscribe {
                openSubscriptionGuide()
                disposeSubscriptions()
            },
            entitlementCheckViewModel.dismissEvent.subscribe {
                // Uses the application context to start the missing-entitlement screen.
                TVMissingEntitlementActivity.start(context?.applicationContext)
                disposeSubscriptions()
            }
        )
    }

    /**
     * Narrows the logo to network_art_width, sets its top margin to grid_32 and caps its height;
     * other margins are kept.
     */
    fun resizeLogo() {
        val logo = binding.imageViewShowLogo
        (logo.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.width = logo.context.resources.getDimensionPixelSize(R.dimen.network_art_width)
            params.setMargins(
                params.leftMargin,
                logo.context.resources.getDimensionPixelSize(R.dimen.grid_32),
                params.rightMargin,
                params.bottomMargin
            )
        }
        logo.maxHeight = logo.context.resources.getDimensionPixelSize(R.dimen.network_art_max_height)
    }

    /**
     * Overrides the incoming error message with the feature-not-available string before tracking
     * it and showing it as a toast.
     */
    override fun onEventTracked(errorEvent: ErrorEvent) {
        val message = context.getString(R.string.error_feature_not_available)
        errorEvent.errorMessage = message
        viewModel.trackErrorEvent(errorEvent)
        favoriteToastController.showMyListToast(context, message, "ItemDetailHeroBannerView", lifecycleOwner.lifecycleScope)
    }

    /**
     * The collector is tied to the page lifecycle scope and is replaced on each call.
     */
    fun observeHeroCtaEvents() {
        heroCtaEventsJob?.cancel()
        heroCtaEventsJob = lifecycleOwner.lifecycleScope.launch {
            heroCTAViewModel.events.collect { event ->
                when (event) {
                    is PageEvent.ShowPricePlanEvent -> context.startActivity(GICatProxyActivity.createAssetIntent(context, event.giAsset))
                    is PageEvent.SecondPageEvent -> context.startActivity(GICatProxyActivity.createIntent(context))
                    is PageEvent.FirstPageEvent -> context.startActivity(GICatProxyActivity.createIntent(context).putExtra("extra_action", 1))
                    is PageEvent.LaunchLunaPageEvent -> heroData?.let { hero ->
                        subscriptionDialogBackgroundImageState.updateTitle(
                            componentRenderer?.templateData?.items?.firstOrNull { it.collection?.component?.id == "hero" }?.collection?.items?.firstOrNull()
                        )
                        setHeroData(hero)
                    }
                }
            }
        }
    }

    /**
     * Each hero mode has its own LiveData in the store, and each emission calls the matching
     * render method.
     */
    fun heroDataObservers() {
        heroStateStore.channelHero.observe(lifecycleOwner) { channelHero ->
            renderChannelHero(channelHero)
        }
        heroStateStore.playerHero.observe(lifecycleOwner) { playerHero ->
            renderPlayerHero(playerHero)
        }
        heroStateStore.listHero.observe(lifecycleOwner) { listHero ->
            renderListHero(listHero)
        }
        heroStateStore.heroDetails.observe(lifecycleOwner) { hero ->
            setHeroData(hero)
            // The hero is bound with the expanded top margin and then collapsed and scrolled, so
            // it lands collapsed with focus in the content below.
            updateParentTopMargin(context, R.dimen.recyclerview_top_margin_expand)
            collapseHeroImage()
            scrollToHero()
            animateParentLayout(
                context.resources.getDimensionPixelSize(R.dimen.detail_page_recyclerview_top_margin)
            )
            // Resets the ready flag that scrollToHero set.
            heroStateStore.setHeroReadyForPlay(false)
        }
        heroStateStore.playlistHero.observe(lifecycleOwner) { playlistHero ->
            renderPlaylistHero(playlistHero)
        }
    }

    override fun onDismissed() {
        Toast.makeText(context, R.string.sign_in_my_list, Toast.LENGTH_SHORT).show()
    }

    /**
     * Player events go to a ContainerEventCollector built around this view.
     */
    fun observePlayerEvents() {
        lifecycleOwner.launchInLifecycle {
            playerHeroCTAViewModel.events.collect(ContainerEventCollector(this@ItemDetailHeroBannerView))
        }
    }

    fun observePlayerState() {
        lifecycleOwner.launchInLifecycle {
            // States without textResId leave the button text unchanged.
            playerHeroCTAViewModel.playerState.collect { state ->
                state.textResId?.let { binding.actionButton.text = context.getString(it) }
            }
        }
    }

    /**
     * Called from both initializeViewModels and setArguments; setArguments removes the two
     * metadata observers first so those are not registered twice.
     */
    fun liveDataObservers() {
        heroStateStore.videoMetadataState.observe(lifecycleOwner) { isVideoMetadata ->
            heroData?.setVideoMetadata(isVideoMetadata)
            // Episode info and the progress bar are refreshed only when video metadata turns on.
            if (isVideoMetadata) {
                heroData?.let { updateVisibilityFromVideo(it) }
            }
        }
        heroStateStore.showMetadataState.observe(lifecycleOwner) { isShowMetadata ->
            if (isShowMetadata) {
                heroData?.let { setHeroLabels(it.show.description, it.genres) }
            }
        }
        heroStateStore.heroExpandedState.observe(lifecycleOwner) {
            isHeroExpanded = it
        }
        heroStateStore.heroBadgeText.observe(lifecycleOwner) { updatedHeroBadgeText ->
            heroBadgeText = updatedHeroBadgeText
        }
        // Genres and the availability text with its icon are mutually exclusive.
        heroStateStore.genresVisibility.observe(lifecycleOwner) { tvGenres ->
            binding.tvGenres.isVisible = tvGenres
            binding.tvContentAvailability.isVisible = !tvGenres
            binding.tvContentAvailabilityIcon.isVisible = !tvGenres
        }
        heroStateStore.episodeInfoVisibility.observe(lifecycleOwner) { tvDescription ->
            binding.tvEpisodeInfo.isVisible = tvDescription
        }
        // Each player state re-evaluates entitlement and reapplies the buttons for the current
        // expansion state.
        lifecycleOwner.launchInLifecycle {
            playerHeroCTAViewModel.playerState.collect { state ->
                isEntitled = state != HeroCallToAction.EmptyPrompt
                setActionButtonsVisibility(isHeroExpanded)
            }
        }
        lifecycleOwner.launchInLifecycle {
            heroCTAViewModel.events.filterIsInstance<PageEvent.LaunchLunaPageEvent>().collect {
                heroData?.let { startPlaybackIfEntitled(it) }
            }
        }
    }

    /**
     * Dims the standard image, moves the network icon to its collapsed offset at 40% alpha over
     * 300 ms, and shrinks the logo.
     */
    fun collapseHeroImage() {
        ViewAnimations.dimToTwentyPercent(binding.imageStandard)
        ViewAnimations.animateTranslationAndAlpha(
            binding.iconNetwork,
            context.resources.getDimension(R.dimen.icon_collapsed_margin),
            0.4f,
            object : Animator.AnimatorListener {
                // Makes sure the icon is visible once the move finishes.
                override fun onAnimationEnd(animation: Animator) {
                    binding.iconNetwork.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            },
            HERO_IMAGE_ANIMATION_DURATION
        )
        binding.imageViewShowLogo.startAnimation(resizeZoomOutAnim)
    }

    /**
     * Whether the page has collections with items besides the hero and the player.
     */
    fun hasPlayableContent(): Boolean {
        // No template data means no other content, so down-key handling falls through to the
        // default.
        val pageItems = componentRenderer?.templateData?.items ?: return false
        // Example: items hero, player and one rail with 3 entries give true; only hero and player
        // give false.
        return pageItems
            .filter {
                it.collection?.component?.id != "hero" && it.collection?.component?.id != "player"
            }
            .flatMap { it.collection?.items ?: emptyList() }
            .isNotEmpty()
    }

    /**
     * Network banner mode: no action buttons, no UHD label and the non-full-screen image pair.
     */
    fun renderChannelHero(model: ChannelItemModel) {
        channelHero = model
        binding.imageNetworkHeroBanner.bindData(
            ImageAtomModel(
                model.coverImage ?: "",
                model.title,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadSuccess = createHideGradientAction()
            )
        )
        resizeLogo()
        setTitleAndLogo(model.title, model.logoImage)
        updateButtonListeners()
        updateFocusableStates()
        setActionButtonsVisibility(false)
        setUhdBadges(showUhdLabel = false)
        setFullScreenHeroVisibility(false)
    }

    fun bind(data: ItemDetailHeroModel) {
        val currentHero = heroData
        // Skips rebinding when the same video id and equal viewing history are bound and no forced
        // refresh is pending; the first bind always runs because heroData starts null.
        if (currentHero != null &&
            currentHero.video?.id == data.video?.id &&
            currentHero.video?.viewingHistory == data.video?.viewingHistory &&
            !isForceRefresh
        ) {
            return
        }
        heroData = data
        setHeroData(data)
    }

    /**
     * Binds ratings, labels, progress, My List state and availability; isFavorite null is treated
     * as not favourite.
     */
    fun bindHeroDetails(item: ItemDetailHeroModel) {
        bindRatings(item)
        setHeroLabels(item.show.description, item.genres)
        updateVisibilityFromVideo(item)
        setMyListButtonDrawable(item.show.isFavorite ?: false)
        bindContentAvailability(item)
    }

    /**
     * Player mode pauses playback on bind and makes the play button resume it, replacing any
     * earlier click listener.
     */
    fun renderPlayerHero(model: PlayerHeroModel) {
        playerHero = model
        binding.imageNetworkHeroBanner.bindData(
            ImageAtomModel(
                model.tvImage,
                model.title,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadSuccess = createHideGradientAction()
            )
        )
        setTitleAndLogo(model.title, model.titleLogo)
        updateButtonListeners()
        setFullScreenHeroVisibility(false)
        // Re-anchors the play button below the title and logo barrier.
        updateConstraints()
        playerHeroCTAViewModel.setVideo(model.channel)
        playerHeroCTAViewModel.pausePlayback()
        binding.actionButton.setOnClickListener {
            playerHeroCTAViewModel.resumePlayback()
        }
    }

    private fun startPlaybackIfEntitled(item: ItemDetailHeroModel) {
        // Without a next video there is nothing to check or play.
        val video = item.video ?: return
        // Subscribes before handleItemClick so the outcome events it triggers already have
        // receivers.
        subscribeEntitlements()
        val content = copyWithLanguage("", video)
        entitlementCheckViewModel.handleItemClick(content)
    }

    /**
     * The progress bar shows only for a positive viewing position and then displays
     * remainingProgress.
     */
    fun setHeroBadgeVisibility(item: ItemDetailHeroModel) {
        val progressBar = binding.progressShow
        progressBar.isVisible = hasVideoDuration(item.video)
        if (progressBar.isVisible) {
            binding.progressShow.progress = item.remainingProgress
        }
    }

    fun renderPlaylistHero(image: Image) {
        playlistHero = image
        // Direction 1 moves the recycler down by the playlist margin instead of up.
        animateParentLayout(
            context.resources.getDimensionPixelSize(R.dimen.playlist_detail_recyclerview_top_margin),
            direction = 1
        )
        binding.imageStandard.bindData(
            ImageAtomModel(
                image.src ?: "",
                image.title,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadSuccess = createHideGradientAction()
            )
        )
        setTitleAndLogo(image.title ?: "", null)
        setHeroLabels(image.description)
        // Playlist mode has no buttons, so the root layout stops taking focus.
        binding.rootLayout.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        setUhdBadges(showUhdLabel = false)
        setActionButtonsVisibility(false)
        setFullScreenHeroVisibility(true)
        binding.tvEpisodeInfo.apply {
            isVisible = true
            // Down from the episode info goes to the rating view.
            nextFocusDownId = R.id.tv_rating
        }
    }

    /**
     * The texts are updated only for a non-empty network name, so an empty one keeps the old text
     * but hides the group.
     */
    fun bindContentAvailability(item: ItemDetailHeroModel) {
        if (item.networkName.isNotEmpty()) {
            val availability = item.networkName
            binding.tvContentAvailability.text = availability
            binding.tvContentAvailability.contentDescription = availability
            binding.tvContentAvailabilityIcon.loadImage(item.logoUrl)
        }
        // The group shows only while the hero is expanded and a network name exists.
        binding.contentAvailabilityGroup.isVisible = !isContentAvailabilityEmpty(item) && isHeroExpanded
    }

    /**
     * List taxonomy mode: taxonomy title and logo, full-screen gradient and no buttons or UHD
     * label.
     */
    fun renderListHero(model: ListTaxonomyModel) {
        // The top margin change is posted to the recycler and applies after its current layout
        // pass.
        updateParentTopMargin(context, R.dimen.tertiary_hero_recyclerview_top_margin)
        binding.imageStandard.bindData(
            ImageAtomModel(
                model.heroImage,
                model.title,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadSuccess = createHideGradientAction()
            )
        )
        setTertiaryTitleAndLogo(model.title, model.image)
        resizeLogo()
        setUhdBadges(showUhdLabel = false)
        updateFocusableStates()
        setActionButtonsVisibility(false)
        showFullScreenGradient()
        setFullScreenHeroVisibility(true)
    }

    /**
     * Focuses My List when play is gone; in browser mode a focused accessibility event is sent 500
     * ms later on the page lifecycle scope.
     */
    fun focusActionButton() {
        if (binding.actionButton.isGone) {
            binding.addShowButton.requestFocus()
            if (context.isInBrowserMode()) {
                lifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    binding.addShowButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        } else {
            binding.actionButton.requestFocus()
            if (context.isInBrowserMode()) {
                lifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    binding.actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
    }

    /**
     * clear disposes the current subscriptions but keeps the composite usable for the next
     * subscribeEntitlements.
     */
    fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * Used on restore: forces the next bind to rebind, then collapses the hero with a 500 ms
     * downward move and scrolls to the content.
     */
    fun setHeroLayoutFromModel(heroModel: ItemDetailHeroModel) {
        isForceRefresh = true
        bindHeroFields(heroModel)
        animateParentLayout(
            context.resources.getDimensionPixelSize(R.dimen.detail_page_recyclerview_top_margin),
            500L,
            1
        )
        collapseHeroImage()
        scrollToHero()
    }

    /**
     * Clones the current constraints, replaces only the play button's top anchor with the
     * barrier's bottom plus grid_35, and applies them back.
     */
    fun updateConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.clear(binding.actionButton.id, ConstraintSet.TOP)
        constraintSet.connect(
            binding.actionButton.id,
            ConstraintSet.TOP,
            binding.barrierShowTitleAndLogo.id,
            ConstraintSet.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.grid_35)
        )
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Order matters: setMyListButtonDrawable updates isInMyList before trackMyListAction reads it;
     * a failed result is passed on as the error flag.
     */
    fun handleFavouriteResult(isFavourite: Boolean, isSuccess: Boolean, showToast: Boolean, universalId: String?) {
        favoriteToastController.updateMyListState(
            context,
            isFavourite,
            showToast,
            !isSuccess,
            "ItemDetailHeroBannerView",
            lifecycleOwner.lifecycleScope
        )
        setMyListButtonDrawable(isFavourite)
        updateHeroFavoriteState(isFavourite)
        trackMyListAction(universalId)
    }

    /**
     * The root layout takes focus only when both buttons are gone, so the hero still has a D-pad
     * target.
     */
    fun updateFocusableStates() {
        binding.rootLayout.isFocusable = binding.actionButton.isGone && binding.addShowButton.isGone
    }

    /**
     * The store turns these values into genresVisibility and episodeInfoVisibility, which the
     * liveDataObservers apply; genres defaults to null.
     */
    fun setHeroLabels(episodeInfo: String?, genres: String? = null) {
        heroStateStore.setHeroMetadata(
            genres,
            heroData?.let { isContentAvailabilityEmpty(it) } == true,
            isHeroExpanded
        )
        heroStateStore.setHeroEpisodeSubTitle(episodeInfo, isHeroExpanded)
        binding.tvEpisodeInfo.bindData(TextAtomModel(episodeInfo))
        binding.tvEpisodeInfo.contentDescription = episodeInfo
        binding.tvGenres.bindData(TextAtomModel(genres))
        binding.tvGenres.contentDescription = genres
    }

    /**
     * Replays every saved mode in the order show, channel, playlist, player, so a later one
     * overwrites shared views; without a renderer nothing is restored.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemFavouritePresenter.setView(this)
        componentRenderer?.savedState?.getParcelable<ItemDetailHeroModel>(BANNER_SHOW)?.let {
            isVisible = true
            setHeroLayoutFromModel(it)
        }
        componentRenderer?.savedState?.getParcelable<ChannelItemModel>(BANNER_CHANNEL)?.let {
            isVisible = true
            renderChannelHero(it)
        }
        componentRenderer?.savedState?.getParcelable<Image>(BANNER_PLAYLIST)?.let {
            isVisible = true
            renderPlaylistHero(it)
        }
        componentRenderer?.savedState?.getParcelable<PlayerHeroModel>(BANNER_PLAYER_STATE)?.let {
            isVisible = true
            renderPlayerHero(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing handler callbacks stops a pending zoom step from touching views after detach.
        itemFavouritePresenter.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Models are stored in the renderer's bundle; the value returned is only the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        componentRenderer?.savedState?.apply {
            heroData?.let { putParcelable(BANNER_SHOW, it) }
            channelHero?.let { putParcelable(BANNER_CHANNEL, it) }
            playlistHero?.let { putParcelable(BANNER_PLAYLIST, it) }
            playerHero?.let { putParcelable(BANNER_PLAYER_STATE, it) }
        }
        return super.onSaveInstanceState()
    }

    /**
     * Returns the view at adapter position 0, or null while that row is not laid out.
     */
    fun pageRecyclerFirstChild(): View? {
        return pageRecycler?.layoutManager?.findViewByPosition(0)
    }

    /**
     * Example: children hero, zero-height spacer, rail give 2; without a recycler or a match the
     * result is 1.
     */
    fun getFirstVisibleChildIndex(): Int {
        val parent = parentLayout ?: return 1
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (child !is ItemDetailHeroComponentView && child.height != 0) {
                return index
            }
        }
        return 1
    }

    /**
     * Runs only when the image is dimmed, fading it in and moving the network icon back to zero
     * offset.
     */
    fun showHeroImage() {
        if (binding.imageStandard.alpha != 1.0f) {
            ViewAnimations.fadeInFromTransparent(binding.imageStandard)
            ViewAnimations.animateTranslationAndAlpha(binding.iconNetwork, 0f, duration = HERO_IMAGE_ANIMATION_DURATION)
        }
    }

    /**
     * Tabbed content gets focus on its seasons after its first child's next frame; any other first
     * visible row is focused directly.
     */
    fun focusHeroChild() {
        val parent = parentLayout ?: return
        val tabbedContent = parent.findViewOfType(TabbedContentDetailComponentTV::class.java)
        val child = parent.layoutManager?.getChildAt(getFirstVisibleChildIndex())
        if (child == tabbedContent && tabbedContent != null) {
            tabbedContent.getChildAt(0)?.post {
                tabbedContent.moveFocusToSeasons()
            }
        } else {
            child?.requestFocus()
        }
        heroStateStore.setHeroReadyForPlay(false)
    }

    /**
     * Without a recycler nothing happens; otherwise the ready flag set here ends false after
     * focusHeroChild.
     */
    fun scrollToHero() {
        if (parentLayout != null) {
            heroStateStore.setHeroReadyForPlay(true)
            setHeroContainerVisibility(false)
            setActionButtonsVisibility(false)
            focusHeroChild()
        }
    }

    /**
     * INVISIBLE hides the gradient but keeps its space in the layout.
     */
    fun createHideGradientAction(): () -> Unit = {
        binding.gradientViewShowDetail.visibility = View.INVISIBLE
    }

    fun setArgument(clickListener: ComponentRenderer.ItemSelectedListener) {
        this.clickListener = clickListener
    }

    /**
     * The owner must be a ComponentActivity or Fragment, otherwise IllegalArgumentException is
     * thrown; this is the only place entitlementCheckViewModel and viewModelStoreOwner are set.
     */
    fun setArguments(arguments: ComponentTemplate.ViewArguments) {
        lifecycleOwner = arguments.lifecycleOwner
        viewModelStoreOwner = arguments.viewModelStoreOwner
        viewModel = when (val owner = viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        entitlementCheckViewModel = when (val owner = viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<ProfileViewModel>()
            is Fragment -> owner.viewModel<ProfileViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        when (val owner = viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<PurchaseViewModel>()
            is Fragment -> owner.viewModel<PurchaseViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        heroStateStore.videoMetadataState.removeObservers(lifecycleOwner)
        heroStateStore.showMetadataState.removeObservers(lifecycleOwner)
        scopeViewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<ScopedViewModel>()
            is Fragment -> owner.viewModel<ScopedViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        // Starts CTA observation again in the scoped view model's scope with the open-browse flag.
        heroCTAViewModel.startObserving(
            scopeViewModel.viewModelScope,
            context.resources.getBoolean(R.bool.isOpenBrowseEnabled)
        )
        liveDataObservers()
        observePlayerState()
        observePlayerEvents()
    }

    fun setComponentRenderer(componentRenderer: ContentHeroTemplate) {
        this.componentRenderer = componentRenderer
    }

    fun setIfPageLoadedByDeepLink(loadedByDeepLink: Boolean) {
        pageLoadedByDeepLink = loadedByDeepLink
    }

    /**
     * Expands only in the player detail view and only when not already expanded; pending steps are
     * removed so rapid calls leave one.
     */
    fun animateHeroZoom(isPlayerInDetailView: Boolean) {
        if (isPlayerInDetailView && !isHeroExpanded) {
            heroStateStore.setHeroReadyForPlay(true)
            heroData?.let { bindHeroDetails(it) }
            handler.removeCallbacksAndMessages(null)
            binding.imageViewShowLogo.startAnimation(resizeZoomInAnim)
            // After 200 ms the text and buttons appear; outside browser mode the next frame either
            // finishes a deep-link load by collapsing once or focuses play.
            handler.postDelayed({
                setHeroContainerVisibility(true)
                setActionButtonsVisibility(true)
                if (!context.isInBrowserMode()) {
                    binding.actionButton.post {
                        if (pageLoadedByDeepLink) {
                            pageLoadedByDeepLink = false
                            collapseHeroImage()
                            scrollToHero()
                            animateParentLayout(
                                context.resources.getDimensionPixelSize(R.dimen.detail_page_recyclerview_top_margin)
                            )
                            binding.imageViewShowLogo.isVisible = true
                        } else {
                            focusActionButton()
                        }
                    }
                }
            }, HERO_CAROUSEL_DURATION)
            if (!context.isInBrowserMode()) {
                // Resets the recycler translation to zero and brings the standard image back to
                // full alpha.
                animateParentLayout(0)
                showHeroImage()
            }
        } else {
            // Already expanded or not in the player view: the UHD label follows entitlement and
            // play regains focus.
            setUhdBadges(showUhdLabel = isEntitled)
            focusActionButton()
        }
    }

    fun updateButtonListeners() {
        // Play is the last button while My List is hidden, read when the key arrives.
        setKeyListener(binding.actionButton) { !binding.addShowButton.isVisible }
        // My List always keeps right-key focus outside browser mode; the root layout never
        // consumes it.
        setKeyListener(binding.addShowButton) { true }
        setKeyListener(binding.rootLayout)
    }

    override fun onToggle(isClickable: Boolean) {
        binding.addShowButton.isClickable = isClickable
    }

    /**
     * Translation is direction times margin: margin 120 gives -120 with the default direction,
     * +120 with 1, and 0 for a margin of 0.
     */
    fun animateParentLayout(marginTop: Int, duration: Long = HERO_IMAGE_ANIMATION_DURATION, direction: Int = -1) {
        ViewAnimations.animateTranslationAndAlpha(
            parentLayout,
            direction.toFloat() * marginTop,
            duration = duration
        )
    }

    fun trackHeroButtonClick(
        collectionId: String?,
        universalId: String,
        elementType: ElementType,
        label: String
    ) {
        // The section defaults to the hero's collection id and the rail to its location container.
        trackClick(
            collectionId,
            elementType,
            elementLabel = label,
            sectionId = heroData?.collectionId,
            railName = heroData?.locationContainer,
            universalId = universalId
        )
    }

    fun updateParentTopMargin(context: Context, dimenRes: Int) {
        val recycler = parentLayout ?: return
        recycler.post {
            // The cast throws ClassCastException if the recycler's parent is not a
            // ConstraintLayout.
            val params = recycler.layoutParams as ConstraintLayout.LayoutParams
            val topMargin = context.resources.getDimension(dimenRes).toInt()
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
        }
    }

    fun updateVisibilityFromVideo(item: ItemDetailHeroModel) {
        setHeroBadgeVisibility(item)
        // Episode info is set only with a video and when video metadata is on or playback has
        // started.
        if ((item.showVideoMetadata || hasVideoDuration(item.video)) && item.video != null) {
            setEpisodeInfoSeason(item)
        }
    }

    fun trackClick(
        contentId: String?,
        elementType: ElementType,
        destination: String? = null,
        elementLabel: String,
        sectionId: String? = null,
        railName: String? = null,
        universalId: String = ""
    ) {
        // Without a section id the parent collection is the SHOWHERO page type.
        viewModel.triggerClickEvent(
            elementType.value,
            contentId,
            universalId,
            parentCollectionId = sectionId ?: PageType.SHOWHERO.value,
            targetScreen = destination,
            linkText = elementLabel,
            railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
            locationContainer = railName.orEmpty()
        )
    }

    private fun setActionButtonsVisibility(visible: Boolean) {
        // The root layout takes focus exactly when the buttons are meant to show.
        binding.rootLayout.isFocusable = visible
        binding.actionButton.isVisible = visible && !hasUpcomingAiring(heroData?.show) && isEntitled
        // My List visibility is decided by heroCTAViewModel from the hero type and the requested
        // visibility.
        binding.addShowButton.isVisible = heroCTAViewModel.shouldShowMyList(getHeroType, visible)
    }

    fun setEpisodeInfoSeason(item: ItemDetailHeroModel) {
        // Uses the show's active video, which can differ from item.video.
        val video = item.show.activeVideoForShow
        // Episode number defaults to 1 and four spaces separate the prefix; with no season number
        // the prefix is empty, e.g. name "Pilot" alone gives "Pilot".
        val seasonEpisode = video?.seasonNumber?.let { season ->
            context.getString(R.string.season_episode_format, season, video.episodeNumber ?: 1) + "    "
        } ?: ""
        val episodeInfo = seasonEpisode + (video?.name ?: "")
        // From here on setUhdBadges uses the resume badge views.
        hasHeroMetadata = true
        heroBadgeText = video?.getRatings().getDefaultUrl()
        heroStateStore.setHeroBadgeText(video?.getRatings().getDefaultUrl())
        // The badge label shows only with non-empty badge text while the hero is expanded.
        setUhdBadges(heroBadgeText, !heroBadgeText.isNullOrEmpty() && isHeroExpanded)
        setHeroLabels(episodeInfo, video?.description)
        binding.tvGenres.updatePadding(right = resources.getDimensionPixelSize(R.dimen.grid_12))
        bindResumeRatings(item)
        if (binding.tvResumeRating.hasRatings()) {
            binding.tvResumeRating.updatePadding(right = resources.getDimensionPixelSize(R.dimen.grid_12))
        }
    }
}
