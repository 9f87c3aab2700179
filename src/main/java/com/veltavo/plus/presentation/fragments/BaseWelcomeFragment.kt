/*
 * Runs the shared welcome screen that subclasses give a layout to: each subclass inflates its own
 * view binding and hands over its views through abstract properties, and this class wires their
 * clicks and fills them in. After the view is created it observes PaywallViewModel LiveData and
 * maps each event to a navigation step, the restore-purchase dialog or startLuna, which closes the
 * hosting activity. WelcomeConfig updates drive button visibility, copy and device-specific
 * images, and PricePlanState updates drive the price text. The restore dialog's answer returns
 * through onActivityResult, matched by RESTORE_PURCHASE_REQUEST_CODE.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.dialog.DialogLauncher.Host.FragmentHost
import com.veltavo.luna.presentation.dialog.DialogResultHandler
import com.veltavo.luna.utils.loadImage as load
import com.veltavo.newCommons.isSmallScreen
import com.veltavo.newCommons.isTablet
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadImageSized
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.extensions.orDefault
import com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate
import com.veltavo.plus.presentation.models.PricePlanState
import com.veltavo.plus.presentation.routers.ActivityRouter
import com.veltavo.plus.presentation.utils.PlusLoadingDialogHelper
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.SignUpViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A base class for Fragment that handle welcome, onboarding
 */
@Suppress("TooManyFunctions", "LongMethod")
abstract class BaseWelcomeFragment<VB : ViewBinding> : TrackedFragment() {

    protected val deepLinkHandler by inject<DeepLinker>()
    protected val welcomeViewModel by viewModel<PaywallViewModel>()
    protected val sharedViewModel by viewModel<SignUpViewModel>()
    protected val lunaSdk: LunaLauncher by inject()
    protected val restorePurchaseDelegate: RestorePurchaseUiDelegate by inject()
    protected val dialog: DialogLauncher by inject()

    /**
     * Set only between onCreateView and onDestroyView, so reading binding outside that window
     * throws a NullPointerException through the !! assertion.
     */
    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    protected val router: ActivityRouter by inject()
    protected val loadingHelper: PlusLoadingDialogHelper by inject()

    /**
     * The restore delegate sees every result first. The dispatcher then acts only on the restore
     * dialog's request code: confirm starts a restore and cancel requests the paywall.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        restorePurchaseDelegate.handleActivityResult(requestCode, resultCode, data)
        // Called when clicking yes or no on the restore purchase dialog.
        DialogResultHandler.dispatchResult(
            expectedRequestCode = Companion.RESTORE_PURCHASE_REQUEST_CODE,
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            onConfirm = { welcomeViewModel.onRestoreClicked() },
            onCancel = {
                welcomeViewModel.onPaywallRequested()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The subclass inflates the binding, and it is stored before its root is returned so that
        // the abstract view properties can read it.
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding
        // views that have already been destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marks the current screen and begins the welcome-page screen-load tracking before any
        // listeners or observers are attached.
        getViewModel().setCurrentScreenIfChanged("welcome", true)
        beginScreenLoad(AnalyticsPage.WELCOME, true)
        // primaryButton is the only required button. The other buttons are nullable, and when a
        // subclass returns null for one, its wiring is skipped.
        primaryButton.setOnClickListener(this::onPrimaryButtonClick)
        trialButton?.setOnClickListener(this::onSecondaryButtonClick)
        // Browse passes its own label as the analytics link text instead of the trial button's
        // default.
        browseButton?.setOnClickListener { startLuna(browseButton?.text.toString()) }
        // The sign-in and start-Luna buttons start hidden here. Nothing in this class shows them
        // again.
        signInButton?.isVisible = false
        signInButton?.setOnClickListener { router.navigate(activity) }
        startLunaButton?.setOnClickListener { startLuna() }
        startLunaButton?.isVisible = false
        // Each observer below turns one ViewModel event into UI work: subscription, cheapest price
        // and restore success all end in startLuna; login asks SignUpViewModel to check the
        // paywall; showPaywall launches the Luna activity.
        welcomeViewModel.welcomeConfig.observe(viewLifecycleOwner, this::onWelcomeStateChanged)
        welcomeViewModel.subscribed.observe(viewLifecycleOwner) { startLuna() }
        welcomeViewModel.login.observe(viewLifecycleOwner) { sharedViewModel.checkPaywall() }
        welcomeViewModel.cheapestPriceEvent.observe(viewLifecycleOwner) { startLuna() }
        welcomeViewModel.showPaywall.observe(viewLifecycleOwner) { navigateHome() }
        welcomeViewModel.startTrial.observe(viewLifecycleOwner) { navigateToSignIn() }
        welcomeViewModel.showAlreadySubscribed.observe(viewLifecycleOwner) { showRestorePurchaseDialog() }

        // The loading view is found by id on the fragment root. A successful restore continues
        // into startLuna like a subscription does.
        restorePurchaseDelegate.observeViewModel(
            restorePurchaseViewModelEventHandler = welcomeViewModel,
            fragment = this,
            loadingView = view.findViewById(R.id.loading),
            restoreSuccessCallback = { startLuna() }
        )
        // The activity-result launchers are registered with this fragment before purchase
        // observation starts.
        welcomeViewModel.initialiseActivityResultLaunchers(this)
        welcomeViewModel.startObservingPurchases()
        // planStateObserver is a property initialised when the fragment is constructed, so it
        // already exists when it is passed here.
        welcomeViewModel.promotionState.observe(this.viewLifecycleOwner, planStateObserver)
    }

    protected abstract fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): VB

    /**
     * Returns the [ImageView] containing the background.
     */
    protected abstract val backgroundImage: ImageView

    /**
     * Returns the [ImageView] containing the logo (if not [browseButton]).
     */
    protected abstract val logoImage: ImageView?

    /**
     * Returns the [TextView] containing the description.
     */
    protected abstract val descriptionText: TextView?

    /**
     * Returns the [TextView] containing the price plan.
     */
    protected abstract val pricePlanText: TextView?

    /**
     * Returns the [Button] located below the description corresponding to primary action.
     */
    protected abstract val primaryButton: Button

    /**
     * Returns the [Button] for the trial action.
     */
    protected abstract val trialButton: Button?

    /**
     * Returns the [Button] for the browse action.
     */
    protected abstract val browseButton: Button?

    /**
     * Returns the [Button] for the sign in action.
     */
    protected abstract val signInButton: Button?

    /**
     * Returns the [Button] for the start luna action.
     */
    protected abstract val startLunaButton: Button?

    /**
     * Load logo URL into the logo image view.
     */
    private fun loadLogo(logoUrl: String) {
        (logoUrl.takeIf { it.isNotBlank() })?.let {
            // A blank URL such as "  " fails takeIf and falls back to ic_logo_train. When
            // logoImage is null, both branches do nothing.
            logoImage?.loadImage(it, null)
        } ?: logoImage?.setImageResource(R.drawable.ic_logo_train)
    }

    private fun navigateHome() {
        lunaSdk.launchActivity(requireContext())
    }

    private fun navigateToSignIn() {
        findNavController().navigate(R.id.signInFragment)
    }

    protected open fun onPrimaryButtonClick(view: View) {
        welcomeViewModel.onLoginClicked()
        // Analytics records the primary button's current label.
        trackClick(primaryButton.text.toString())
    }

    protected open fun onSecondaryButtonClick(view: View) {
        // Uses trackClick's default, the trial button's text.
        welcomeViewModel.onStartTrialClicked()
        trackClick()
    }

    /**
     * Launches the Luna flow
     */
    protected fun startLuna(linkText: String = "${trialButton?.text}") {
        trackClick(linkText)
        activity?.let { loadingHelper.showPlusLoadingDialog(it) }
        // A Handler with no arguments uses the calling thread's looper. The finish is therefore
        // queued to run after the current callback returns, once the loading dialog has been
        // requested.
        Handler().post { activity?.finish() }
    }

    /**
     * Promotional copy switches both the trial button label and the description. The logo is
     * hidden whenever the browse button is shown, because browse takes its place.
     */
    protected open fun onWelcomeStateChanged(state: WelcomeConfig) {
        trialButton?.let { button ->
            button.isVisible = state.showSignUpButton
            button.text = when (state.showPromotionalCopy) {
                true -> button.resources.getString(R.string.promotional_copy_welcome_trial_btn_label)
                false -> button.resources.getString(R.string.welcome_trial_btn_label)
            }
        }
        descriptionText?.text = when (state.showPromotionalCopy) {
            true -> resources.getString(R.string.promotional_copy_welcome_description)
            false -> resources.getString(R.string.welcome_description)
        }
        browseButton?.let { button ->
            button.text = button.resources.getString(R.string.welcome_browse_content_btn_label)
            button.isVisible = state.showBrowseButton
        }
        logoImage?.isVisible = !state.showBrowseButton
        // Branch order matters: television is checked before small screen, and small screen before
        // tablet. A small-screen tablet therefore gets the tablet landscape background, not the
        // portrait one.
        when {
            requireContext().isTelevision() -> {
                backgroundImage.load(state.backgroundTelevision)
                // Television loads the logo directly, without loadLogo's blank-URL fallback.
                logoImage?.load(state.logoTrainTelevision)
            }
            requireContext().isSmallScreen() -> {
                backgroundImage.loadImageSized(
                    imageUrl = state.backgroundTabletLandscape
                )
                loadLogo(state.logoTrainTablet)
            }
            requireContext().isTablet() -> {
                backgroundImage.loadImageSized(
                    imageUrl = state.backgroundTabletPortrait.orDefault(state.backgroundPhonePortrait)
                )
                loadLogo(state.logoTrainTablet)
            }
            else -> {
                backgroundImage.loadImageSized(
                    imageUrl = state.backgroundPhonePortrait
                )
                loadLogo(state.logoTrainPhone)
            }
        }
    }

    /**
     * The text is set even when shouldDisplay is false, so the view stays filled while it is gone.
     */
    private val planStateObserver: (PricePlanState) -> Unit = { plan ->
        pricePlanText?.run {
            visibility = if (plan.shouldDisplay) View.VISIBLE else View.GONE
            text = formatWelcomePrice(plan)
        }
    }

    /**
     * Formats the String which is responsible for showing pricing info on the welcome screen.
     */
    private fun formatWelcomePrice(plan: PricePlanState): String {
        // Without promotional copy, the price is inserted into welcome_price; for example, a price
        // of "4.99" fills that string's format argument.
        return if (!plan.isPromotionalCopyEnabled) {
            getString(R.string.welcome_price, plan.price)
        } else {
            val copyString = getString(R.string.promotional_copy_welcome_price)
            // An empty promotional price string is returned without formatting. A non-empty one is
            // formatted with the price.
            val isTranslated = copyString.isNotEmpty()
            if (isTranslated) {
                getString(R.string.promotional_copy_welcome_price, plan.price)
            } else {
                getString(R.string.promotional_copy_welcome_price)
            }
        }
    }

    private fun showRestorePurchaseDialog() {
        // The dialog cannot be dismissed, so it closes only through its restore or later button.
        // Either answer returns to onActivityResult under the request code below.
        dialog.show(
            host = FragmentHost(this),
            requestCode = RESTORE_PURCHASE_REQUEST_CODE,
            titleRes = R.string.restore_purchase_suggested_title,
            messageRes = R.string.restore_purchase_suggested_message,
            positiveButtonRes = R.string.restore_purchase_cta_restore,
            negativeButtonRes = R.string.restore_purchase_cta_later,
            isCancelable = false
        )
    }

    /**
     * Every click is sent as a CONTINUE element targeting the welcome page, and only the link text
     * varies. The default uses the trial button's text and becomes "null" if that button is
     * absent.
     */
    private fun trackClick(clickText: String = trialButton?.text.toString()) {
        getViewModel().triggerClickEvent(
            element = ElementType.CONTINUE.value,
            linkText = clickText,
            targetScreen = AnalyticsPage.WELCOME.value
        )
    }

    companion object {
        /**
         * Both showing the dialog and matching its result use this code, so the two must stay the
         * same.
         */
        private const val RESTORE_PURCHASE_REQUEST_CODE = 402
    }
}
