/*
 * A TV player overlay that shows an event's artwork, logos, texts and duration, and switches its
 * button area between loading, sign-in, upgrade, error and watch-live states. The host calls
 * initialise. On the first call it resolves two view models from the given Activity or Fragment,
 * starts four observers and binds the static content. On every call it passes the asset to the
 * player view model and asks it to play. Three flows and one LiveData from those view models drive
 * the layout helpers, and button clicks call back into the view models.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.ImageUrlOptimizer
import com.veltavo.luna.utils.isNotNullOrEmpty as isNotEmptyOrNull
import com.veltavo.luna.utils.loadImage
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.databinding.PlayerEventDetailsOverlayViewTvBinding
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import com.veltavo.plus.presentation.viewmodel.model.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.model.ShowAction
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerSubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.setTextRes
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

/**
 * Implements KoinComponent so the label formatter below can be injected lazily; the overloaded
 * constructors allow creation from XML or from code.
 */
class PlayerEventDetailOverlayViewTV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {

    /**
     * Both view models stay null until the first initialise call; every use goes through a safe
     * call, so clicks or events before that do nothing.
     */
    private var playerViewModel: BasePlayerSubscriptionViewModel? = null
    private var overlayViewModel: SubscriptionViewModel? = null

    /**
     * Inflated and attached to this FrameLayout at construction, so all child views exist before
     * initialise runs.
     */
    private val binding: PlayerEventDetailsOverlayViewTvBinding =
        PlayerEventDetailsOverlayViewTvBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Guards the one-time setup in initialise so repeated calls do not register the observers a
     * second time or rebind content.
     */
    private var initialised = false

    /**
     * Everything the overlay needs from the host. viewModelStoreOwner must be a ComponentActivity
     * or a Fragment, otherwise initialise throws. vodDuration is shown only for VOD, and
     * scheduleStart and scheduleEnd are used only for other video types. giAsset is forwarded to
     * the player view model on every initialise call.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val overlayImageUrl: String,
        val leftLogoImage: String,
        val icons: List<IconModel>,
        val centerLogoImage: String,
        val rightLogoImage: String,
        val videoType: VideoType,
        val vodDuration: String,
        val isUserEntitled: Boolean,
        val title: String,
        val category: String,
        val secondary: String,
        val description: String,
        val scheduleStart: Date?,
        val scheduleEnd: Date?,
        val isListedAsLive: Boolean,
        val giAsset: ContentItem?,
    )

    /**
     * Resolved lazily through Koin on first access, which happens in bindOverlayData for non-VOD
     * content.
     */
    private val playerEventDetailOverlayHelper: LiveLabelFormatter by inject()

    // View models and observers are set up once; the overlay state is refreshed on every call.
    fun initialise(data: InitialisationData): Unit? {
        /**
         * Content from data is bound only inside this block, so later calls with other titles or
         * images leave the first values on screen; only giAsset and the play request use the new
         * data.
         */
        if (!initialised) {
            // Resolved through Koin's viewModel delegate for the owner's type; .value creates the
            // instance now. An owner that is neither a ComponentActivity nor a Fragment throws
            // IllegalArgumentException before any observer is set up.
            playerViewModel = when (data.viewModelStoreOwner) {
                is ComponentActivity -> data.viewModelStoreOwner.viewModel<BasePlayerSubscriptionViewModel>().value

                is Fragment -> data.viewModelStoreOwner.viewModel<BasePlayerSubscriptionViewModel>().value

                else -> throw IllegalArgumentException()
            }

            overlayViewModel = when (data.viewModelStoreOwner) {
                is ComponentActivity -> data.viewModelStoreOwner.viewModel<SubscriptionViewModel>().value

                is Fragment -> data.viewModelStoreOwner.viewModel<SubscriptionViewModel>().value

                else -> throw IllegalArgumentException()
            }

            // All four observers are in place before playVideo is called at the end of this
            // method.
            observeOverlayEvents(data.lifecycleOwner)
            observeOverlayState(data.lifecycleOwner)
            observePlayerActions(data.lifecycleOwner)
            observeSubscriptionEvents(data.lifecycleOwner)
            bindOverlayData(data)
            initialised = true
        }
        /**
         * Runs on every call, including the first; the method returns playVideo's result, or null
         * when playerViewModel is null.
         */
        playerViewModel?.onGiEvent(data.giAsset)
        return playerViewModel?.playVideo(
            data.isUserEntitled,
            data.videoType,
            data.isListedAsLive,
        )
    }

    /**
     * Fills the static part of the overlay. Texts hide themselves when empty, so a missing
     * secondary title leaves no blank line.
     */
    private fun bindOverlayData(data: InitialisationData) {
        binding.overlayImage.bindData(
            ImageAtomModel(
                imageUrl = data.overlayImageUrl,
                contentDescription = data.title,
                placeHolder = R.drawable.transparent_background
            )
        )
        binding.title.setTextOrHide(data.title)
        binding.secondaryTitle.setTextOrHide(data.secondary)
        binding.category.setTextOrHide(data.category)
        binding.description.setTextOrHide(data.description)
        // Missing logos become INVISIBLE rather than GONE, so they keep their space and the other
        // logos do not shift.
        binding.topLogo.setImage(data.centerLogoImage)
        binding.rightLogo.setImage(data.rightLogoImage)
        binding.leftLogo.setImage(data.leftLogoImage)
        binding.contentDescriptor.setIcons(data.icons)

        // VOD shows the given duration text with no icon. Any other type builds a label from the
        // schedule: the formatter's output is inserted into watch_live, with a clock icon spaced
        // by grid_8.
        when (data.videoType) {
            VideoType.VOD -> {
                binding.duration.setTextOrHide(data.vodDuration)
                // Clears any start icon so the VOD duration shows as plain text.
                binding.duration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            else -> {
                // Either date may be null; the formatter receives them as they are.
                val liveDurationString =
                    playerEventDetailOverlayHelper.formatLiveLabel(data.scheduleStart, data.scheduleEnd)
                binding.duration.text = binding.duration.context.getString(
                    R.string.watch_live,
                    liveDurationString
                )
                binding.duration.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock, 0, 0, 0)
                binding.duration.compoundDrawablePadding =
                    binding.duration.context.resources.getDimensionPixelSize(R.dimen.grid_8)
            }
        }

        // Only the initial badge state; applyLiveBadgeLayout and applyWatchLiveLayout later force
        // it visible whatever this flag was.
        binding.liveBadge.root.isVisible = data.isListedAsLive
    }

    /**
     * Loads through the shared loadImage helper with fallback_image as placeholder, then hides the
     * view if the URL is null or blank; the load is still requested in that case.
     */
    private fun ImageView.setImage(imageUrl: String?) {
        loadImage(
            imageUrl = imageUrl,
            placeholderImageResId = R.drawable.fallback_image,
            optimizationType = ImageUrlOptimizer.defaultParams
        )
        visibility =
            if (imageUrl == null || imageUrl.isBlank()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The home, sign-up and all-plans actions start GICatProxyActivity, and the latter two pass
     * the action's giAsset. ShowVideoPlayer hides the overlay's inflated root. ShowSettings
     * triggers back navigation on the hosting activity when one is found.
     */
    private fun observePlayerActions(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.adEvents?.collect(
                FlowCollector {
                    when (it) {
                        ShowAction.ShowHome -> context.startActivity(
                            GICatProxyActivity.createIntent(
                                context
                            )
                        )

                        is ShowAction.ShowSignUp -> context.startActivity(
                            GICatProxyActivity.createAssetIntent(
                                context,
                                it.giAsset
                            )
                        )

                        is ShowAction.ShowAllPlans -> context.startActivity(
                            GICatProxyActivity.createAssetIntent(
                                context,
                                it.giAsset
                            )
                        )

                        is ShowAction.ShowVideoPlayer -> binding.root.isVisible = false
                        is ShowAction.ShowSettings -> this@PlayerEventDetailOverlayViewTV.getActivity()?.onBackPressed()
                        // The flow may emit null, which is ignored.
                        null -> Unit
                    }
                }
            )
        }
    }

    /**
     * Maps each PlanUpgradeError from the player view model to one layout. ProvideEntitlementError
     * and ConnectionError share applyUpgradeErrorTitleLayout; the first inserts the provider name
     * into its message.
     */
    private fun observeOverlayState(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.getUpdates()?.collect(
                FlowCollector {
                    when (it) {
                        PlanUpgradeError.GenericError -> applySignInLayout()
                        PlanUpgradeError.CancelledError -> applyAnonymousLayout()
                        PlanUpgradeError.NetworkError -> applySubscriptionErrorLayout()
                        PlanUpgradeError.TimeoutError -> applyUpgradeButtonLayout()
                        PlanUpgradeError.PaymentError -> applyTravelAbroadLayout()
                        PlanUpgradeError.OfflineError -> applyAmazonUpgradeErrorLayout()
                        is PlanUpgradeError.PlanUpgradeAgeRestrictedError -> applyUpgradeErrorLayout()
                        is PlanUpgradeError.ProvideEntitlementError -> applyUpgradeErrorTitleLayout(
                            context.getString(
                                R.string.player_overlay_provider_entitlement_error,
                                it.providerName
                            )
                        )

                        is PlanUpgradeError.PurchaseOnWebError -> applyUpgradeUrlLayout(it.accountUrl)
                        PlanUpgradeError.ConnectionError -> applyUpgradeErrorTitleLayout(
                            context.getString(
                                R.string.player_overlay_provider_contact_error
                            )
                        )

                        // UnknownError and ServerError share the retry layout with different
                        // texts. ServerError, for example, shows account_on_hold with an ok
                        // button. In both cases the button pauses playback.
                        PlanUpgradeError.UnknownError -> applyRetryLayout(
                            R.string.paused_subscription,
                            R.string.resume_subscription
                        )

                        PlanUpgradeError.ServerError -> applyRetryLayout(
                            R.string.account_on_hold,
                            R.string.ok
                        )

                        null -> Unit
                    }
                }
            )
        }
    }

    /**
     * Forwards each navigation event from the subscription view model to the player view model.
     * handleContent runs its block with the event's content as receiver, which is what this refers
     * to. LiveData.observe ties delivery to the owner's lifecycle.
     */
    private fun observeSubscriptionEvents(lifecycleOwner: LifecycleOwner) {
        overlayViewModel?.getNavigationEvents()?.observe(lifecycleOwner) { event ->
            event.handleContent {
                playerViewModel?.submitEvent(this)
            }
        }
    }

    /**
     * Back and Finish both re-check subscriptions. Back shows the loading spinner first, and
     * Finish shows the live badge first. Close switches to the watch-live buttons. Retry hides the
     * message and the button and error groups.
     */
    private fun observeOverlayEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.controlEvents?.collect(
                FlowCollector {
                    when (it) {
                        ScreenEvent.Back -> {
                            applyLoadingLayout()
                            overlayViewModel?.checkSubscriptionsOrFetch()
                        }

                        ScreenEvent.Close -> applyWatchLiveLayout()

                        ScreenEvent.Retry -> hideOverlayContent()

                        ScreenEvent.Finish -> {
                            applyLiveBadgeLayout()
                            overlayViewModel?.checkSubscriptionsOrFetch()
                        }

                        ScreenEvent.Refresh -> applyLiveBadgeLayout()
                    }
                }
            )
        }
    }

    /**
     * Each layout helper sets only the views it names, and every other view keeps the state an
     * earlier helper left. For example, buttons hidden by applyLoadingLayout are not made visible
     * again here.
     */
    private fun applyAnonymousLayout() = with(binding) {
        loadingSpinner.isVisible = false
        firstCtaButton.setTextRes(R.string.signin_title)
        firstCtaButton.requestFocus()
        secondCtaButton.isVisible = false
        travellingAbroadMessage.isVisible = true
        subscriptionMessage.setTextRes(R.string.player_dialog_anonymous_signup_not_allowed_message)
        // The click runs onFirstCtaClicked, which calls onPlayerReady.
        firstCtaButton.setOnClickListener { onFirstCtaClicked() }
    }

    private fun applySignInLayout() = with(binding) {
        loadingSpinner.isVisible = false
        firstCtaButton.setTextRes(R.string.signin_title)
        secondCtaButton.setTextRes(R.string.signin_signup_link)
        upgradeErrorGroup.isVisible = false
        ctaButtonGroup.isVisible = true
        subscriptionMessage.isVisible = true
        firstCtaButton.requestFocus()
        // Both buttons are rebound here: the first calls onPlayerReady and the second calls
        // onPlaybackStarted.
        firstCtaButton.setOnClickListener { onRetryClicked() }
        secondCtaButton.setOnClickListener { onSecondCtaClicked() }
    }

    private fun applyLiveBadgeLayout() = with(binding) {
        loadingSpinner.isVisible = false
        upgradeErrorGroup.isVisible = false
        liveBadge.root.isVisible = true
    }

    private fun applySubscriptionErrorLayout() = with(binding) {
        loadingSpinner.isVisible = false
        subscriptionMessage.setTextRes(R.string.player_overlay_user_subscription_error_subtitle)
        firstCtaButton.setTextRes(R.string.player_overlay_user_subscription_button)
        firstCtaButton.requestFocus()
        // Clicking shows the spinner and re-checks subscriptions, the same path as
        // ScreenEvent.Back.
        firstCtaButton.setOnClickListener { onBackClicked() }
    }

    /**
     * Hides the two buttons one by one; the message and the error group keep their current state.
     */
    private fun applyLoadingLayout() = with(binding) {
        loadingSpinner.isVisible = true
        firstCtaButton.isVisible = false
        secondCtaButton.isVisible = false
    }

    /**
     * Changes only the message text, so the buttons and click handlers from the previous layout
     * stay as they were.
     */
    private fun applyUpgradeErrorLayout() = with(binding) {
        loadingSpinner.isVisible = false
        subscriptionMessage.setTextRes(R.string.player_overlay_upgrade_error)
    }

    private fun applyTravelAbroadLayout() = with(binding) {
        loadingSpinner.isVisible = false
        travellingAbroadMessage.setTextRes(R.string.player_dialog_logged_in_signup_not_allowed_title)
        subscriptionMessage.setTextRes(R.string.player_dialog_logged_in_signup_not_allowed_message)
        firstCtaButton.setTextRes(R.string.back_button_text)
        firstCtaButton.requestFocus()
        // The back-labelled button pauses playback through onAmazonErrorClicked.
        firstCtaButton.setOnClickListener { onAmazonErrorClicked() }
    }

    /**
     * Shows the upgrade error group with only its title text set. Unlike
     * applyUpgradeErrorTitleLayout, it does not set titleUpgradeError's own visibility.
     */
    private fun applyAmazonUpgradeErrorLayout() = with(binding) {
        loadingSpinner.isVisible = false
        category.isVisible = true
        upgradeErrorGroup.isVisible = true
        ctaButtonGroup.isVisible = false
        subtitleUpgradeError.isVisible = false
        upgradeUrl.isVisible = false
        titleUpgradeError.setTextRes(R.string.player_overlay_upgrade_amazon_error)
    }

    private fun applyUpgradeErrorTitleLayout(text: String) = with(binding) {
        loadingSpinner.isVisible = false
        category.isVisible = true
        upgradeErrorGroup.isVisible = true
        ctaButtonGroup.isVisible = false
        subtitleUpgradeError.isVisible = false
        upgradeUrl.isVisible = false
        titleUpgradeError.isVisible = true
        titleUpgradeError.text = text
    }

    /**
     * Takes string resource ids for the message and the button label; the button pauses playback
     * when clicked.
     */
    private fun applyRetryLayout(overlayTextRef: Int, ctaCopyRef: Int) = with(binding) {
        loadingSpinner.isVisible = false
        subscriptionMessage.setTextRes(overlayTextRef)
        subscriptionMessage.isVisible = true
        firstCtaButton.setTextRes(ctaCopyRef)
        firstCtaButton.setOnClickListener { onRetryOverlayCtaClicked() }
        firstCtaButton.requestFocus()
    }

    private fun applyUpgradeButtonLayout() = with(binding) {
        loadingSpinner.isVisible = false
        firstCtaButton.setTextRes(R.string.player_overlay_upgrade_button)
        firstCtaButton.requestFocus()
        subscriptionMessage.setTextRes(R.string.player_overlay_missing_package_error_title)
        category.isVisible = true
        // Clicking releases the player.
        firstCtaButton.setOnClickListener { onUpgradeClicked() }
    }

    /**
     * Shows the whole upgrade error group with the account URL as plain text, and hides the
     * buttons and the message, so this state offers no button.
     */
    private fun applyUpgradeUrlLayout(url: String) = with(binding) {
        loadingSpinner.isVisible = false
        category.isVisible = true
        upgradeErrorGroup.isVisible = true
        ctaButtonGroup.isVisible = false
        titleUpgradeError.isVisible = true
        subtitleUpgradeError.isVisible = true
        upgradeUrl.isVisible = true
        upgradeUrl.text = url
        subscriptionMessage.isVisible = false
    }

    private fun applyWatchLiveLayout() = with(binding) {
        loadingSpinner.isVisible = false
        firstCtaButton.setTextRes(R.string.player_event_cta_watch_from_start)
        secondCtaButton.setTextRes(R.string.player_event_overlay_watch_live_text)
        upgradeErrorGroup.isVisible = false
        ctaButtonGroup.isVisible = true
        secondCtaButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_carousel_action, 0, 0, 0
        )
        // Focus goes to the second button, watch live, while the other layouts focus the first
        // button.
        secondCtaButton.requestFocus()
        // Watch from start calls setFullscreen(true), and watch live calls setFullscreen(false).
        firstCtaButton.setOnClickListener { onWatchFromStartClicked() }
        secondCtaButton.setOnClickListener { onWatchLiveClicked() }
        liveBadge.root.isVisible = true
        subscriptionMessage.isVisible = false
    }

    /**
     * Leaves the live badge, logos and texts in place.
     */
    private fun hideOverlayContent() = with(binding) {
        loadingSpinner.isVisible = false
        upgradeErrorGroup.isVisible = false
        ctaButtonGroup.isVisible = false
        subscriptionMessage.isVisible = false
    }

    /**
     * Sets the text even when the view ends up hidden, then shows the view only when the imported
     * isNotNullOrEmpty check passes.
     */
    private fun TextView.setTextOrHide(text: String?) {
        this.text = text
        isVisible = text.isNotEmptyOrNull()
    }

    /**
     * Click handlers delegate to the player view model; each does nothing before initialise
     * because of the safe call.
     */
    private fun onFirstCtaClicked() {
        playerViewModel?.onPlayerReady()
    }

    private fun onRetryClicked() {
        playerViewModel?.onPlayerReady()
    }

    private fun onSecondCtaClicked() {
        playerViewModel?.onPlaybackStarted()
    }

    /**
     * Shows the spinner before the re-check so the old buttons are hidden while it runs.
     */
    private fun onBackClicked() {
        applyLoadingLayout()
        overlayViewModel?.checkSubscriptionsOrFetch()
    }

    /**
     * onAmazonErrorClicked and onRetryOverlayCtaClicked both only pause playback.
     */
    private fun onAmazonErrorClicked() {
        playerViewModel?.pausePlayback()
    }

    private fun onRetryOverlayCtaClicked() {
        playerViewModel?.pausePlayback()
    }

    private fun onUpgradeClicked() {
        playerViewModel?.releasePlayer()
    }

    private fun onWatchFromStartClicked() {
        playerViewModel?.setFullscreen(true)
    }

    private fun onWatchLiveClicked() {
        playerViewModel?.setFullscreen(false)
    }
}
