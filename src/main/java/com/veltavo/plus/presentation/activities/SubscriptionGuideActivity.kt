/*
 * Shows a full-screen subscription prompt whose title, text and two buttons are set from intent
 * extras read lazily on first use: a dismissal state, an optional pause event and an exit-screen
 * flag. applyDismissalState runs in onCreate and lays out the base buttons, then lets the
 * dismissal state overwrite them. Button clicks go to SubscriptionGuideViewModel, which reports
 * back through LiveData events and two flows; the observers then finish, go home or open the auth
 * screen. Purchase errors from PurchaseViewModel swap the plan group for an error layout, and the
 * retry button restores the earlier button visibility.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.ActivitySubscriptionGuideBinding
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.model.IapDisabledUserData
import com.veltavo.plus.presentation.utils.ToggleState
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.views.ContentTitleState
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each layout method below rewires the same two buttons, so the last call wins for text,
 * visibility and click listener.
 */
class SubscriptionGuideActivity : ScreenLoadActivity() {

    private lateinit var binding: ActivitySubscriptionGuideBinding

    private val lunaService: LunaLauncher by inject()

    private val subscriptionViewModel: LogoutViewModel by viewModel()

    private val guideViewModel: SubscriptionGuideViewModel by viewModel()

    /**
     * start always writes this extra, defaulting to Default, so the lazy read finds a value when
     * launched through start.
     */
    private val dismissalState: SubscriptionGuideDismissalState by lazy { intent?.extras?.get(SUBSCRIPTION_GUIDE_DISMISS_MODE_EXTRA) as SubscriptionGuideDismissalState }

    private val planViewModel: PurchaseViewModel by inject()

    private val presentationUtils: ToggleState by inject()

    private val showExitScreen: Boolean by lazy { intent?.extras?.get(SHOW_EXIT_SCREEN) as Boolean }
    /**
     * start only writes this extra when a pause event is given, so it reads back null for the
     * normal, unpaused layout.
     */
    private val pauseMode: SubscriptionGuideViewModel.GuideEvent? by lazy { intent?.extras?.get(SUBSCRIPTION_GUIDE_PAUSE_MODE_EXTRA) as SubscriptionGuideViewModel.GuideEvent? }

    private val overlayComponent: ContentTitleState by inject()

    /**
     * Holds the positive button's visibility from before an error replaced the picker, so
     * showPlanPicker can put it back.
     */
    private var positiveButtonVisibility = View.VISIBLE

    sealed class SubscriptionGuideDismissalState : Serializable {
        object SubscriptionRequired : SubscriptionGuideDismissalState()
        object Upgrade : SubscriptionGuideDismissalState()
        object SignOut : SubscriptionGuideDismissalState()
        object Default : SubscriptionGuideDismissalState()
        object Retry : SubscriptionGuideDismissalState()
    }

    companion object {
        private const val SUBSCRIPTION_GUIDE_DISMISS_MODE_EXTRA = "subscription_guide_dismiss_mode"
        private const val SUBSCRIPTION_GUIDE_PAUSE_MODE_EXTRA = "subscription_guide_pause_mode"
        private const val SHOW_EXIT_SCREEN = "show_exit_screen"

        /**
         * Does nothing when context is null. With showExitScreen true the guide opens in a new
         * task with the old one cleared, and back then asks to exit rather than returning to a
         * previous screen.
         */
        internal fun start(
            context: Context?,
            subscriptionGuideDismissExtra: SubscriptionGuideDismissalState = SubscriptionGuideDismissalState.Default,
            pauseMode: SubscriptionGuideViewModel.GuideEvent? = null,
            showExitScreen: Boolean? = false
        ) {
            context?.let {
                val intent = Intent(context, SubscriptionGuideActivity::class.java)
                if (showExitScreen == true) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                intent.putExtra(SUBSCRIPTION_GUIDE_DISMISS_MODE_EXTRA, subscriptionGuideDismissExtra)
                intent.putExtra(SHOW_EXIT_SCREEN, showExitScreen)
                if (pauseMode != null) {
                    intent.putExtra(SUBSCRIPTION_GUIDE_PAUSE_MODE_EXTRA, pauseMode)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * The branches are checked in order, so an enabled toggle sends back presses into the purchase
     * flow even when the exit screen was requested. After onGuideDismissed turns the toggle off,
     * back falls through to the exit dialog or normal back handling.
     */
    override fun onBackPressed() {
        when {
            presentationUtils.enabled -> {
                guideViewModel.subscribePurchasePack()
                binding.progressBar.visibility = View.VISIBLE
            }
            showExitScreen -> showExitConfirmation()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        startScreen(AnalyticsPage.LAPSED_PAYWALL.value)
        // The binding must exist before applyDismissalState and the observers, since they all
        // touch its views.
        binding = ActivitySubscriptionGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyDismissalState()
        observeViewModels()
        collectNavigateHomeFlow()
        guideViewModel.initialiseActivityResultLaunchers(this)
    }

    override fun onResume() {
        super.onResume()
        reportScreenPaintTime()
        // Runs on every resume, not only on first creation.
        guideViewModel.refreshSubscriptionStatus()
    }

    private fun applyDismissalState() {
        // The paused layout hides the positive button and relabels the negative one, which
        // dismisses the guide as in the choose-plan layout.
        if (pauseMode != null) {
            // A GuideEventStart event shows the paused text; any other non-null event shows the
            // on-hold text.
            binding.subTitle.text =
                when (pauseMode) {
                    is SubscriptionGuideViewModel.GuideEvent.GuideEventStart -> getString(R.string.paused_subscription)
                    else -> getString(R.string.account_on_hold)
                }
            binding.buttonPositive.visibility = View.GONE
            binding.buttonNegative.text = getString(R.string.resume_subscription)
            // The button labelled resume still goes through the dismissal handler.
            binding.buttonNegative.setOnClickListener { binding.onConfirmDismissClick() }
        } else {
            showChoosePlanButtons2()
        }

        // Runs after the base layout, so these states replace what was set above. SignOut only
        // relabels the negative button and keeps the dismiss listener from the base layout.
        // Default changes nothing.
        when (dismissalState) {
            is SubscriptionGuideDismissalState.SubscriptionRequired -> showChoosePlanButtons()
            is SubscriptionGuideDismissalState.Upgrade -> showUpgradePrompt()
            is SubscriptionGuideDismissalState.SignOut -> binding.buttonNegative.text = getString(R.string.sign_out)
            is SubscriptionGuideDismissalState.Retry -> {
                // The collector is started before loadGuideState, so the state it loads is sent to
                // a collector that is already registered.
                collectPlanPresentation()
                guideViewModel.loadGuideState()
            }
            else -> Unit
        }
    }

    private fun collectNavigateHomeFlow() {
        // launchWhenStarted pauses collection while the activity is below STARTED and resumes it
        // on return; a false value is ignored.
        lifecycleScope.launchWhenStarted {
            guideViewModel.getSubscribedFlow().collect { homeFlag ->
                if (homeFlag) {
                    navigateHome()
                }
            }
        }
    }

    private fun collectPlanPresentation() {
        lifecycleScope.launchWhenStarted {
            guideViewModel.getGuideStateFlow().collect { planModel ->
                showPlanPresentation(planModel)
            }
        }
    }

    /**
     * The negative button dismisses with the current dismissal state. The sign-in button is shown
     * only when userData.canSignIn is true, and the region URL is put into the subtitle.
     */
    private fun showPlanPresentation(userData: IapDisabledUserData) {
        with(binding) {
            viewGroupOverlay.visibility = View.VISIBLE
            dialogImage.bindData(
                ImageAtomModel(
                    overlayComponent.title,
                    getString(R.string.subscription_dialog),
                    placeHolder = R.drawable.transparent_background
                )
            )
            title.text = getString(R.string.playback_missing_subs_required_title)
            subTitle.text = getString(R.string.playback_missing_subs_required_message_iap, userData.regionUrl)
            buttonNegative.apply {
                text = getString(R.string.back_button_text)
                setOnClickListener {
                    onBackButtonClick()
                }
            }
            buttonPositive.apply {
                requestFocus()
                visibility = if (userData.canSignIn) View.VISIBLE else View.GONE
                text = getString(R.string.signin_title)
                setOnClickListener {
                    onSignInButtonClick()
                }
            }
        }
    }

    /**
     * Here the positive button starts the purchase flow and the negative one, relabelled to sign
     * in, posts the subscribe event that opens the auth screen.
     */
    private fun showChoosePlanButtons() {
        with(binding) {
            viewGroupOverlay.visibility = View.VISIBLE
            buttonPositive.requestFocus()
            dialogImage.bindData(
                ImageAtomModel(
                    overlayComponent.title,
                    getString(R.string.subscription_dialog),
                    placeHolder = R.drawable.transparent_background
                )
            )
            title.text = getString(R.string.playback_missing_subs_required_title)
            subTitle.text = getString(R.string.playback_missing_subs_required_message)
            buttonNegative.text = getString(R.string.signin_title)
            buttonPositive.apply {
                visibility = View.VISIBLE
                text = getString(R.string.signin_signup_link)
                setOnClickListener {
                    onSignupLinkClick()
                }
            }
            buttonNegative.setOnClickListener {
                onSignInClick()
            }
        }
    }

    /**
     * The base layout for the unpaused case: the positive button tracks the label and opens plans,
     * and cancel dismisses.
     */
    private fun showChoosePlanButtons2() {
        with(binding) {
            buttonNegative.text = getString(R.string.cancel)
            buttonPositive.visibility = View.VISIBLE
            buttonPositive.text = getString(R.string.choose_your_plan_button_text)
            buttonPositive.setOnClickListener {
                onChoosePlanClick()
            }
            buttonNegative.setOnClickListener {
                onConfirmDismissClick()
            }
        }
    }

    /**
     * Only the negative button stays, relabelled to view plans, and it gets focus because the
     * positive one is hidden.
     */
    private fun showUpgradePrompt() {
        with(binding) {
            buttonPositive.visibility = View.GONE
            viewGroupOverlay.visibility = View.VISIBLE
            buttonNegative.requestFocus()
            dialogImage.bindData(
                ImageAtomModel(
                    overlayComponent.title,
                    getString(R.string.subscription_dialog),
                    placeHolder = R.drawable.transparent_background
                )
            )
            title.text = getString(R.string.playback_missing_subs_upgrade_title)
            subTitle.text = getString(R.string.playback_missing_subs_upgrade_message)
            buttonNegative.text = getString(R.string.subscription_view_plans)
            buttonNegative.setOnClickListener {
                onViewPlansClick()
            }
        }
    }

    /**
     * Called from retry: brings back the plan group and hides the error layout, using the saved
     * visibility rather than forcing the positive button visible.
     */
    private fun showPlanPicker() {
        binding.group.visibility = View.VISIBLE
        binding.buttonPositive.visibility = positiveButtonVisibility
        binding.errorLayout.visibility = View.GONE
    }

    private fun navigateHome() {
        // The activity finishes first; the analytics screen is then set to home and the launcher
        // opens the home activity from this context.
        finish()
        subscriptionViewModel.setCurrentScreen(AnalyticsPage.HOME.value, true)
        lunaService.launchActivity(this)
    }

    private fun observeViewModels() {
        // Sign-in goes home, dismissal runs the logout path and continue just closes the guide.
        guideViewModel.getSignInEvent().observe(this, { navigateHome() })
        guideViewModel.getDismissEvent().observe(this, { onGuideDismissed() })
        guideViewModel.getContinueEvent().observe(this, { finish() })

        planViewModel.getPurchaseCancelled().observe(this, {
            binding.progressBar.visibility = View.GONE
        })

        planViewModel.getErrorMessage().observe(this, {
            // Saves only when the error layout is not yet showing, so a second error does not
            // overwrite the saved value with GONE. For example, VISIBLE is saved on the first
            // error, the save is skipped on the second, and retry restores VISIBLE.
            if (binding.errorLayout.visibility != View.VISIBLE) {
                positiveButtonVisibility = binding.buttonPositive.visibility
            }
            showEmptyPlanError()
            binding.group.visibility = View.GONE
            binding.buttonPositive.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
        })

        guideViewModel.getSubscribeEvent().observe(this, {
            // The auth screen is opened idle and the guide is closed, so back from auth does not
            // come back here.
            AuthLauncherActivity.start(this, ScreenState.Idle)
            finish()
        })
    }

    private fun onGuideDismissed() {
        // The logout observer is registered before the pending action runs. The toggle is turned
        // off so back no longer starts a purchase.
        observeSubscriptionState()
        presentationUtils.setEnabled(false)
        subscriptionViewModel.runPendingAction()
    }

    private fun observeSubscriptionState() {
        subscriptionViewModel.logoutSignal.observe(this, {
            // On a logout signal the auth screen opens with its extra flag set to true, and
            // finishAffinity closes this activity and those below it in the task.
            AuthLauncherActivity.start(this, ScreenState.Idle, true)
            finishAffinity()
        })
    }

    private fun showEmptyPlanError() {
        with(binding.emptyPlanErrorContainer) {
            // Reports the error's own message, using the retry label as both fields of the single
            // call-to-action entry.
            guideViewModel.trackError(
                errorMessage.text.toString(),
                listOf(
                    ErrorPayload.ErrorCTA(retryButton.text.toString(), retryButton.text.toString())
                )
            )
            root.visibility = View.VISIBLE
            retryButton.requestFocus()

            // Each call sets a new listener that replaces the old one, so repeated errors do not
            // stack retry handlers.
            retryButton.setOnClickListener {
                guideViewModel.trackContinue(retryButton.text.toString())
                showPlanPicker()
            }
        }
    }

    private fun showExitConfirmation() {
        // The dialog is tagged with the fragment's class name.
        supportFragmentManager?.let { fragmentManager ->
            ConfirmationDialogFragment
                .newInstance(
                    title = getString(R.string.are_you_sure_you_want_to_exit),
                    positiveButtonLabel = R.string.exit,
                    negativeButtonLabel = R.string.cancel
                ).show(
                    fragmentManager,
                    ConfirmationDialogFragment::class.java.name
                )
        }
    }

    /******************************************* OnClick extensions **************************************************/

    private fun ActivitySubscriptionGuideBinding.onSignupLinkClick() {
        // Shows the progress bar until PurchaseViewModel reports a cancel, which hides it again.
        guideViewModel.subscribePurchasePack()
        progressBar.visibility = View.VISIBLE
    }

    private fun ActivitySubscriptionGuideBinding.onSignInClick() {
        guideViewModel.postSubscribeEvent()
    }

    private fun ActivitySubscriptionGuideBinding.onViewPlansClick() {
        guideViewModel.subscribePurchasePack()
        progressBar.visibility = View.VISIBLE
    }

    private fun ActivitySubscriptionGuideBinding.onChoosePlanClick() {
        // The tracked label is the button's current text, so relabelling it changes what analytics
        // records.
        guideViewModel.trackContinue(buttonPositive.text.toString())
        guideViewModel.subscribePurchasePack()
        progressBar.visibility = View.VISIBLE
    }

    private fun ActivitySubscriptionGuideBinding.onConfirmDismissClick() {
        // Records the label shown on the negative button along with the state, then passes the
        // state to the view model; which event follows is decided there.
        guideViewModel.trackDismissal(buttonNegative.text.toString(), dismissalState)
        guideViewModel.onDismissalStateChanged(dismissalState)
    }

    private fun ActivitySubscriptionGuideBinding.onBackButtonClick() {
        // Same steps as onConfirmDismissClick, reached from the back button of the plan layout
        // used for the Retry state.
        guideViewModel.trackDismissal(buttonNegative.text.toString(), dismissalState)
        guideViewModel.onDismissalStateChanged(dismissalState)
    }

    private fun ActivitySubscriptionGuideBinding.onSignInButtonClick() {
        guideViewModel.postSubscribeEvent()
    }
}
