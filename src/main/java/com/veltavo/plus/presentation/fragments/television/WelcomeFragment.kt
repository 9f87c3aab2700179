/*
 * Drives the TV welcome screen by mapping the welcome-screen layout onto the view slots the base
 * welcome fragment expects, and by sending the sign-in and trial buttons into the deep-link
 * sign-in flow and the start-trial flow. Two coroutines collect the welcome view model's action
 * and view-state flows and update text, price and dialogs from them. LiveData observers for
 * sign-in results and profile launch are added only when a button is used, at most once per view
 * lifecycle, before the flow that will emit to them is started. A dismissed billing offer falls
 * back to the standard text and wires up a registration-error dialog whose close event restarts
 * sign-in.
 */
package com.veltavo.plus.presentation.fragments.television

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.databinding.WelcomeScreenBinding
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.fragments.BaseWelcomeFragment
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.models.SubscriptionEffect
import com.veltavo.plus.presentation.models.BillingEffect
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodels.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodels.LogoutViewModel
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

public class WelcomeFragment : BaseWelcomeFragment<WelcomeScreenBinding>() {

    private val deeplinkViewModel: DeepLinkViewModel by viewModel()
    private val sessionViewModel: PurchaseViewModel by viewModel()
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    private val pageViewModel: LogoutViewModel by viewModel()
    /**
     * Holds the most recent registration-error dialog so the subscription close event can dismiss
     * it; each new error replaces it.
     */
    private var confirmationDialog: ConfirmationDialogFragment? = null
    /** View lifecycles that already hold the sign-in and profile-launch observers. */
    private var signInObserverOwner: LifecycleOwner? = null
    /**
     * Both owners are compared by identity, so a recreated view has a new owner and gets its
     * observers registered again.
     */
    private var profileObserverOwner: LifecycleOwner? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WelcomeScreenBinding {
        return WelcomeScreenBinding.inflate(inflater, container, false)
    }

    override val browseButton: Button get() = binding.browseButton

    val debugOptionsButton: Button get() = binding.debugOptionsButton

    val debugSkipButton: Button get() = binding.debugSkipButton

    override val logoImage: ImageView get() = binding.logoTrain

    override val backgroundImage: ImageView get() = binding.welcomeBackground

    override val descriptionText: TextView get() = binding.welcomeDescription

    override val pricePlanText: TextView get() = binding.welcomePrice

    override val signInButton: Button get() = binding.welcomeSignIn

    override val primaryButton: Button get() = binding.welcomeSignIn

    /**
     * Returns null: this layout has no such button.
     */
    override val startLunaButton: Button? get() = null

    override val trialButton: Button get() = binding.welcomeStartTrial

    override fun onWelcomeStateChanged(config: WelcomeConfig) {
        super.onWelcomeStateChanged(config)
        // Focus is set after the base class has applied the config.
        updateFocus(config)
    }

    override fun onPrimaryButtonClick(view: View) {
        getViewModel().triggerClickEvent(ElementType.SIGNIN.value,
            targetScreen = AnalyticsPage.LOGIN.value,
            linkText = signInButton.text.toString())

        // Observers are added before the flow starts so its result is not missed; they are added
        // once per view lifecycle.
        observeSignInEvents()
        deeplinkViewModel.launchWelcomePageSignInFlow()
    }

    override fun onSecondaryButtonClick(view: View) {
        getViewModel().triggerClickEvent(ElementType.PURCHASE.value,
            targetScreen = AnalyticsPage.SUBSCRIPTION.value,
            linkText = trialButton.text.toString())

        getViewModel().setCurrentScreen(AnalyticsPage.WELCOME.value, true)

        // Registered before the trial starts so a logout signal produced by it reaches this
        // observer.
        observeProfileLaunch()
        welcomeViewModel.onStartTrialClicked()
    }

    private fun signInFocus() {
        signInButton.requestFocus()
        signInButton.setBackgroundResource(R.drawable.selector_button_primary_brand_alpha)
    }

    /**
     * Example: showSignUpButton false focuses the sign-in button and gives it the brand alpha
     * background; true focuses the trial button. The debug skip button is hidden in both cases.
     */
    private fun updateFocus(config: WelcomeConfig) {
        when {
            !config.showSignUpButton -> {
                signInFocus()
            }
            else -> {
                trialFocus()
            }
        }
        debugSkipButton.visibility = View.GONE
    }

    private fun startAuthLauncher() {
        // Uses the Loading login mode; the home-page launch in observeSignInEvents uses Idle
        // instead.
        AuthLauncherActivity.start(context = context, loginMode = ScreenState.Loading)
    }

    private fun observeViewModels() {
        // These observers have no once-per-view guard, so each call adds another pair on the
        // current view lifecycle.
        subscriptionViewModel.closeEvent.observe(viewLifecycleOwner) {
            confirmationDialog?.dismiss()
            showSignInFragment()
        }
        pageViewModel.errorCode.observe(viewLifecycleOwner) { showRegistrationError() }
    }

    private fun observeSignInEvents() {
        // Returns early when this view lifecycle already holds the observers, so repeated clicks
        // do not stack duplicates.
        if (signInObserverOwner === viewLifecycleOwner) return
        signInObserverOwner = viewLifecycleOwner
        deeplinkViewModel.observeSignInFallbackSignal().observe(viewLifecycleOwner) {
            // The fragment may already be detached when the signal arrives; then nothing happens.
            val activity = activity ?: return@observe
            // Replaces the whole content area with the sign-in screen and does not add the change
            // to the back stack.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, SignInFragment.newInstance()).commit()
        }
        deeplinkViewModel.observeLaunchHomePage().observe(viewLifecycleOwner) {
            AuthLauncherActivity.start(
                context,
                loginMode = ScreenState.Idle
            )
        }
    }

    private fun showSignInFragment() {
        observeSignInEvents()
        deeplinkViewModel.launchWelcomePageSignInFlow()
    }

    private fun observeProfileLaunch() {
        if (profileObserverOwner === viewLifecycleOwner) return
        profileObserverOwner = viewLifecycleOwner
        // finishAffinity closes the activities of this task before the profile launcher is started
        // with an empty list.
        pageViewModel.logoutSignal.observe(viewLifecycleOwner) {
            activity?.finishAffinity()
            ProfileLauncherActivity.start(context, LaunchState.Success, emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen calls both methods again.
        welcomeViewModel.observeRegistrationState()
        welcomeViewModel.startObservingPurchases()
    }

    private fun trialFocus() {
        trialButton.requestFocus()
    }

    private fun applyWelcomeText() {
        // When reached from ShowDismiss, onSignUpRequested has just been called there as well, so
        // it runs twice in that path.
        welcomeViewModel.onSignUpRequested()
        binding.welcomeStartTrial.text = getString(R.string.welcome_trial_btn_label)
        binding.welcomeTitle.text = getString(R.string.welcome_title)
        binding.welcomeDescription.text = getString(R.string.welcome_description)
    }

    private fun showRegistrationError() {
        val errorTitle = getString(R.string.amazon_dp_bundle_registration_error_title)

        // Sign-in is the negative choice and retry the positive one; the instance is kept so
        // closeEvent can dismiss it later.
        confirmationDialog = ConfirmationDialogFragment.newInstance(
            description = errorTitle,
            negativeButtonLabel = R.string.text_sign_in,
            positiveButtonLabel = R.string.retry,
            confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation,
            isDefaultFocus = true
        )

        // The dialog's own tag is passed as the fragment-manager tag.
        confirmationDialog?.show(childFragmentManager, confirmationDialog?.tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The TV's sign-in button is its primary button: shown, it starts the sign-in flow.
        signInButton.visibility = View.VISIBLE
        // The listener is set again here, so sign-in clicks go to onPrimaryButtonClick.
        signInButton.setOnClickListener(this::onPrimaryButtonClick)

        beginScreenLoad(AnalyticsPage.WELCOME, true)

        deeplinkViewModel.initialiseActivityResultLaunchers(this)

        // launchWhenStarted suspends collection while the fragment is below STARTED and continues
        // it once started again; the scope belongs to the fragment, not its view.
        lifecycleScope.launchWhenStarted {
            welcomeViewModel.actions.collect { action ->
                when(action){
                    is SubscriptionEffect.NoAction -> startAuthLauncher()
                    else -> Unit
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            welcomeViewModel.viewStateFlowReadOnly.collect {
                when(it){
                    is BillingEffect.ShowLoading -> {
                        binding.welcomeStartTrial.text = getString(R.string.create_account_title)
                    }
                    is BillingEffect.ShowAmazonDPBundleOfferSpecificUI -> {
                        // A null or empty amount hides the price line, yet its text is still
                        // formatted with that amount.
                        pricePlanText.visibility = if (it.amount.isNullOrEmpty()) View.GONE else View.VISIBLE
                        pricePlanText.text = getString(R.string.subscription_offer_description, it.amount)
                        binding.welcomeTitle.text = getString(R.string.subscription_offer_title)
                        binding.welcomeDescription.text = getString(R.string.subscription_offer_subtitle)
                    }
                    is BillingEffect.ShowDismiss -> {
                        // Fall back to the regular welcome screen and watch for registration errors
                        welcomeViewModel.onSignUpRequested()
                        pageViewModel.showConfirmation()
                        // Called on every ShowDismiss emission.
                        observeViewModels()
                        applyWelcomeText()
                    }
                    else -> Unit
                }
            }
        }
    }

    public companion object {

        @JvmStatic
        public fun create(): WelcomeFragment {
            // Builds a fragment with no arguments; all state comes from its view models.
            return WelcomeFragment()
        }
    }
}
