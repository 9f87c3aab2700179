/*
 * Runs a TV plan picker in which two plan cards are filled from PlanSelectViewModel and a click
 * starts the purchase flow. A card click passes through a one-at-a-time guard into
 * continueRegistration. That method records the card position and hands off to
 * IapPurchaseViewModel, whose startPurchaseEvent later calls purchasePlan with the stored
 * position. Errors from IapViewModel and PlanSelectViewModel open a single
 * ConfirmationDialogFragment or an inline empty-plan view, and both paths are tracked through
 * signUpViewModel. The binding must be inflated in onCreate before any observer is registered,
 * because almost every handler dereferences it with !!.
 */
package com.veltavo.plus.presentation.activities.television

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.viewmodel.AuthModalConsumers
import com.veltavo.plus.analytics.models.PageName
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaAction
import com.veltavo.plus.analytics.models.payloadTypes.ErrorSource
import com.veltavo.plus.analytics.models.payloadTypes.ErrorType
import com.veltavo.plus.analytics.models.payloadTypes.InteractionAction
import com.veltavo.plus.common.network.models.NetworkErrorCode
import com.veltavo.plus.databinding.ActivityIapPlanSelectBinding
import com.veltavo.plus.databinding.EmptyPlanErrorBinding
import com.veltavo.plus.presentation.activities.BaseActivity
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.IAPPurchaseSuccessFragment
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.plus.presentation.utils.DeviceHelper
import com.veltavo.plus.presentation.viewmodel.IapPurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.IapViewModel
import com.veltavo.plus.presentation.viewmodel.PlanSelectViewModel
import com.veltavo.plus.presentation.viewmodels.SignUpViewModel
import com.veltavo.plus.presentation.viewmodels.SubscriptionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IAPPlanSelectActivity : BaseActivity() {

    /**
     * Stays null until onCreate inflates it; requireBinding and the !! handlers below throw if
     * they run before that.
     */
    private var binding: ActivityIapPlanSelectBinding? = null
    private val lunaSdk: LunaSdk by inject()
    private val iapViewModel: IapViewModel by inject()
    private val planSelectViewModel: PlanSelectViewModel by viewModel()
    private val subscriptionViewModel: SubscriptionViewModel by inject()
    private val iapPurchaseViewModel: IapPurchaseViewModel by viewModel()
    private val signUpViewModel: SignUpViewModel by viewModel()
    private val deviceHelper: DeviceHelper by inject()
    /**
     * Stays false until the first startPurchaseEvent, then stays true; continueRegistration passes
     * it to onPlanContinue on every later click.
     */
    private var purchaseStarted = false
    /**
     * Holds 0 for the primary card and 1 for the secondary card; continueRegistration writes it
     * and onPurchaseStarted reads it.
     */
    private var planPosition = 0
    private var confirmationDialog: ConfirmationDialogFragment? = null
    /**
     * Holds the inverse of the last progressWallVisibility value; onPause reads it to decide
     * whether to hide the wall.
     */
    private var progressWallHidden = false
    /**
     * Becomes true on exitConfirmedEvent; after that, onBackPressed no longer asks
     * planSelectViewModel to request an exit.
     */
    private var isExitConfirmed: Boolean = false
    /**
     * Set to true by the first card click and cleared only when iapViewModel emits false on
     * planSelectionInProgress.
     */
    private var isPlanSelectionInProgress: Boolean = false

    companion object

    private val pricePlanSelectedListener = { position: Int, v: PricePlanSummary ->
        if (!isPlanSelectionInProgress) {
            isPlanSelectionInProgress = true
            continueRegistration(v.title, position)
        }
    }

    // Binds the second plan card, which reports position 1 when clicked
    private val planClickHandler: (PricePlanSummary) -> Unit = { v: PricePlanSummary ->
        binding!!.secondaryPlanCard.setPricePlanClickListener {
            pricePlanSelectedListener(1, v)
        }
        binding!!.secondaryPlanCard.bind(v)
    }

    // Binds the first plan card, which reports position 0 when clicked
    private val emptyPlanBinder: (PricePlanSummary) -> Unit = { v: PricePlanSummary ->
        binding?.emptyPlanErrorContainer?.planPickerErrorContainer?.visibility = View.GONE
        binding!!.primaryPlanCard.setPricePlanClickListener {
            pricePlanSelectedListener(0, v)
        }
        binding!!.primaryPlanCard.bind(v)
    }

    /**
     * Both texts switch together on the same flag: the promotional strings when it is true, the
     * standard ones otherwise.
     */
    private val freeTrialTextUpdater: (Boolean) -> Unit = { hasPromotions: Boolean ->
        binding!!.freeTrialGuideText.text = if (hasPromotions) {
            resources.getString(R.string.promotional_copy_free_trial_guide_txt)
        } else {
            resources.getString(R.string.free_trial_guide_txt)
        }
        binding!!.trialDurationText.text = if (hasPromotions) {
            getString(R.string.promotional_copy_seven_day_trial)
        } else {
            getString(R.string.seven_day_trial)
        }
    }

    private fun onBackNavigationRequested(it: Unit) = handleBackNavigation()

    private val onExitConfirmed: (Unit) -> Unit = {
        isExitConfirmed = true
    }

    /**
     * Calls the base back handling directly, which bypasses this class's onBackPressed and its
     * tracking and view-model calls.
     */
    private val onBackPressedFromViewModel: (Unit) -> Unit = {
        super.onBackPressed()
    }

    private val onSignUpRequested: (Unit) -> Unit = {
        signUpViewModel.signUp()
    }

    private val onSignInRequested: (Void?) -> Unit = {
        signIn()
    }

    /**
     * Only hides the wall; unlike onProgressWallToggled, it leaves progressWallHidden unchanged.
     */
    private val hideProgressWall: (Unit) -> Unit =
        { requireBinding().progressWall.visibility = View.GONE }

    private val onPurchaseStarted: (Unit) -> Unit = {
        purchaseStarted = true
        planSelectViewModel.purchasePlan(this, planPosition)
    }

    private val onCheckoutRequested: (Unit) -> Unit = {
        iapPurchaseViewModel.checkout()
    }

    private fun onErrorRetryClicked(it: View) =
        planSelectViewModel.retry()

    /**
     * Used to show an error dialogFragment
     *
     * @param message respective message to show
     * @param positiveButtonTextId resource id of the positive CTA text
     * @param negativeButtonTextId resource id of the negative CTA text
     * @param goBack true is we want to go back from current screen
     */
    private fun showErrorDialog(
        message: String? = null,
        positiveButtonTextId: Int? = null,
        negativeButtonTextId: Int? = null,
        goBack: Boolean = false
    ) {
        // Allows one dialog at a time; while the current dialog is visible, a new error is neither
        // shown nor tracked.
        if (confirmationDialog?.isVisible != true) {
            // Tracking runs before the dialog is built, and a null message is tracked as an empty
            // string.
            trackErrorEvent(message ?: "", positiveButtonTextId, negativeButtonTextId)
            confirmationDialog = ConfirmationDialogFragment.newInstance(
                title = message,
                positiveButtonLabel = positiveButtonTextId,
                negativeButtonLabel = negativeButtonTextId,
                confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
            )
            // Passes the dialog's own tag to show().
            confirmationDialog?.show(supportFragmentManager, confirmationDialog?.tag)
        }
    }

    private fun handleBackNavigation() {
        // Uses the default back behaviour when no subscription guide applies; otherwise it
        // notifies the view model first and then opens the guide in the SignOut dismissal state.
        if (!deviceHelper.shouldShowSubscriptionGuide()) {
            super.onBackPressed()
        } else {
            planSelectViewModel.onOpenSubscriptionGuide()
            SubscriptionGuideActivity.start(this, SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut)
        }
    }

    private fun requireBinding() = binding!!

    private fun handleErrorTracking(errorEvent: ErrorEvent, binding: EmptyPlanErrorBinding) {
        // Reads the message and button label from the on-screen views, so the tracked text matches
        // what the user sees.
        errorEvent.errorMessage = binding.errorMessageText.text.toString()
        errorEvent.ctas =
            listOf<ErrorPayload.ErrorCTA>(
                ErrorPayload.ErrorCTA(
                    ErrorCtaAction.TRY_AGAIN.toString(),
                    binding.retryButton.text.toString()
                )
            )

        planSelectViewModel.trackError(errorEvent)
    }

    private fun trackErrorEvent(errorMessage: String, tryAgainText: Int?, goBackText: Int?) {
        // Each non-null resource id becomes one CTA whose action and label are both the resolved
        // string. For example, passing only the retry id yields a single CTA.
        val actions = mutableListOf<ErrorPayload.ErrorCTA>()
        if (tryAgainText != null) {
            val tryAgainButtonText = getString(tryAgainText)
            actions.add(ErrorPayload.ErrorCTA(tryAgainButtonText, tryAgainButtonText))
        }
        if (goBackText != null) {
            val goBackButtonText = getString(goBackText)
            actions.add(ErrorPayload.ErrorCTA(goBackButtonText, goBackButtonText))
        }
        // The classification is fixed (general category, API source, 500 code, technical root
        // cause) whatever error triggered the dialog.
        logoutViewModel().trackError(
            actionType = ErrorPayload.ActionType.USER_FACING,
            errorCategory = ErrorCategory.GENERAL,
            errorCode = ErrorSource.API,
            errorType = NetworkErrorCode.ERROR_500.toString(),
            rootCause = ErrorType.TECHNICAL_ERROR.toString(),
            text = errorMessage,
            actions = actions
        )
    }

    /**
     * Returns signUpViewModel, so all click and error tracking, the sign-in event and navigateBack
     * go through that one view model.
     */
    private fun logoutViewModel() = signUpViewModel

    // Back navigation is driven by the view models instead of the default handling
    override fun onBackPressed() {
        // Asks for exit confirmation until exitConfirmedEvent arrives. The click tracking and the
        // three back calls below run on every press, in this order.
        if (!isExitConfirmed) {
            planSelectViewModel.requestExit(true)
        }
        logoutViewModel().trackClick(
            concurrency = InteractionAction.BACKBUTTON.value
        )
        lunaSdk.navigator.navigateBack()
        planSelectViewModel.onBackPressed()
        logoutViewModel().navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPageTracking(PageName.PLANPICKER.value)
        binding = ActivityIapPlanSelectBinding.inflate(layoutInflater)
        // Observers are registered only after the binding is set, because their handlers
        // dereference it.
        setContentView(requireBinding().root)

        showPlanPickerTitle()
        observeViewModels()
        observeNavigation()
        observePurchaseEvents()
    }

    override fun onPause() {
        super.onPause()

        // If the last progressWallVisibility value was false, the wall is hidden here on pause.
        if (progressWallHidden) {
            requireBinding().progressWall.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen sends another page-load event.
        sendPageLoadEvent()
    }

    private fun showPlanPickerTitle() {
        val binding: ActivityIapPlanSelectBinding = requireBinding()
        with(binding) {
            titleText.text = getString(R.string.choose_your_plan)
            // Gives initial focus to the primary card so D-pad navigation starts there.
            primaryPlanCard.requestFocus()
        }
    }

    private fun signIn() {
        logoutViewModel().trackClick(
            concurrency = InteractionAction.SIGNIN.value,
            referrerUrl = PageName.AUTHENTICATION.value,
            response = getString(R.string.text_sign_in)
        )
        // Finishes this activity before launching AuthLauncherActivity with the
        // IAP_PLAN_SELECT_ACTIVITY consumer.
        finish()
        AuthLauncherActivity.start(
            this,
            AuthModalConsumers.IAP_PLAN_SELECT_ACTIVITY
        )
    }

    private fun continueRegistration(buttonText: String, planPosition: Int) {
        logoutViewModel().trackClick(
            concurrency = InteractionAction.CONTINUE.value,
            referrerUrl = PageName.REGISTRATION.value,
            response = buttonText,
        )
        // Stored for onPurchaseStarted, which uses it when startPurchaseEvent fires later.
        this.planPosition = planPosition
        // Passes false on the first selection and true once any purchase has started.
        iapPurchaseViewModel.onPlanContinue(purchaseStarted)
    }

    private fun observeViewModels() {
        planSelectViewModel.primaryPlan.observe(this, Observer {
            emptyPlanBinder(it)
        })

        planSelectViewModel.hasPromotions.observe(this, Observer {
            freeTrialTextUpdater(it)
        })

        planSelectViewModel.secondaryPlan.observe(this, Observer {
            planClickHandler(it)
        })

        planSelectViewModel.emptyPlanError.observe(this, Observer { errorEvent ->
            showEmptyPlanError(errorEvent)
        })

        iapViewModel.purchaseSuccessEvent.observe(this, Observer {
            showPurchaseSuccess(it)
        })

        iapViewModel.purchaseErrorEvent.observe(this, Observer {
            showErrorMessage(it)
        })

        iapViewModel.dismissDialogEvent.observe(this, Observer {
            dismissConfirmationDialog(it)
        })

        iapViewModel.dialogActionEvent.observe(this, Observer {
            onConfirmationRequested(it)
        })

        // The progress wall has two inputs: this one can show or hide it, while
        // progressWallVisibility below only ever makes it visible.
        planSelectViewModel.showProgress.observe(this, Observer { showProgress ->
            onProgressVisibilityChanged(showProgress)
        })

        iapViewModel.productAlreadyOwnedEvent.observe(this, Observer { showAlreadyPurchased ->
            showAlreadyOwnedError(showAlreadyPurchased)
        })

        iapViewModel.progressWallVisibility.observe(this, Observer { showProgressWall ->
            onProgressWallToggled(showProgressWall)
        })

        iapViewModel.planSelectionInProgress.observe(this, Observer { planSelected ->
            onPlanSelectionStateChanged(planSelected)
        })
    }

    private fun showPurchaseSuccess(unit: Unit?) {
        supportFragmentManager.m()
            .t(android.R.id.content, IAPPurchaseSuccessFragment())
            .k()
    }

    private fun showErrorMessage(it: String) {
        requireBinding().progressWall.visibility = View.GONE
        // Replaces an empty message with the generic error string.
        val errorMessage = if (it.isEmpty()) {
            getString(R.string.error_message)
        } else {
            it
        }
        // The dialog offers only a retry label and no negative button.
        showErrorDialog(errorMessage, R.string.error_page_retry)
    }

    private fun dismissConfirmationDialog(it: Unit) = confirmationDialog?.dismiss()

    private fun onConfirmationRequested(it: Unit) = confirmationDialog?.handleConfirmation()

    private fun onProgressVisibilityChanged(showProgress: Boolean) {
        requireBinding().progressWall.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    private fun showAlreadyOwnedError(showAlreadyPurchased: Unit) {
        requireBinding().progressWall.visibility = View.GONE
        val errorMessage = getString(R.string.iap_product_already_owned_error)
        // The sign-in text is the positive label and OK is the negative one; both resolved strings
        // also become tracked CTAs.
        val tryAgainText = R.string.text_sign_in
        val goBackText = R.string.ok
        showErrorDialog(errorMessage, tryAgainText, goBackText, goBack = true)
    }

    private fun onProgressWallToggled(showProgress: Boolean) {
        // A false value only records that the wall should be hidden. For example, true makes it
        // visible; a later false leaves it visible until the next onPause hides it.
        progressWallHidden = !showProgress
        if (showProgress) {
            requireBinding().progressWall.visibility =
                if (showProgress) View.VISIBLE else View.GONE
        }
    }

    private fun onPlanSelectionStateChanged(planSelected: Boolean) {
        isPlanSelectionInProgress = planSelected
    }

    private fun observeNavigation() {
        planSelectViewModel.navigateBackEvent.observe(this, Observer {
            onBackNavigationRequested(it)
        })
        planSelectViewModel.exitConfirmedEvent.observe(this, Observer { onExitConfirmed(it) })
        planSelectViewModel.closeEvent.observe(this, Observer { onBackPressedFromViewModel(it) })
        subscriptionViewModel.signUpEvent.observe(this, Observer { onSignUpRequested(it) })
        logoutViewModel().signInEvent.observe(this, Observer { onSignInRequested(it) })
        subscriptionViewModel.hideProgressEvent.observe(this, Observer { hideProgressWall(it) })
    }

    private fun observePurchaseEvents() {
        iapPurchaseViewModel.startPurchaseEvent.observe(this, Observer {
            onPurchaseStarted(it)
        })
        iapPurchaseViewModel.checkoutEvent.observe(this, Observer { onCheckoutRequested(it) })
    }

    private fun showEmptyPlanError(errorEvent: ErrorEvent) {
        // Hides the plan cards and the progress wall so that only the error view remains.
        binding?.planContent?.visibility = View.GONE
        requireBinding().progressWall.visibility = View.GONE
        showEmptyPlanErrorView(errorEvent)
    }

    private fun showEmptyPlanErrorView(errorEvent: ErrorEvent) {
        // The included container binding exists once the layout is inflated.
        val emptyPlanBinding = binding?.emptyPlanErrorContainer!!
        // Tracking reads the button and message texts before the container is made visible.
        handleErrorTracking(errorEvent, emptyPlanBinding)
        emptyPlanBinding.planPickerErrorContainer.visibility = View.VISIBLE
        emptyPlanBinding.retryButton.requestFocus()
        // Each emission replaces the previous click listener, and a retry asks planSelectViewModel
        // to reload.
        emptyPlanBinding.retryButton.setOnClickListener { onErrorRetryClicked(it) }
    }
}
