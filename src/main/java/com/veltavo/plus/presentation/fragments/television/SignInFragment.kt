/*
 * Runs the TV sign-in screen: it collects an email and password, checks them through a shared
 * SignInViewModel, passes a challenge step in a separate activity when asked, and routes the user
 * onward after login. User input flows from click, focus and D-pad key listeners into the view
 * model. The view model answers through LiveData observers that show inline errors, alerts or a
 * progress wall, or that launch the next screen. The binding exists only between onViewCreated and
 * onDestroyView, and every observer is tied to viewLifecycleOwner so none of them runs outside
 * that window. The emailValid field mirrors the view model's email state and, together with the
 * password text, decides whether the sign-in button can take focus.
 */
package com.veltavo.plus.presentation.fragments.television

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.arkose.ArkoseResultHandler
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.databinding.SignInBinding
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.infrastructure.deeplink.DeepLinkNavigator
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.activities.TVMissingEntitlementActivity
import com.veltavo.plus.presentation.activities.TVSplashActivity
import com.veltavo.plus.presentation.fragments.AlertFragment
import com.veltavo.plus.presentation.fragments.ForgetPasswordFragment
import com.veltavo.plus.presentation.fragments.TrackedFragment
import com.veltavo.plus.presentation.utils.ToggleState
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import com.veltavo.plus.presentation.viewmodels.SignInEvent
import com.veltavo.plus.presentation.viewmodels.SignInViewModel
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.ui.components.utils.bindFocusStyle
import com.veltavo.plus.ui.components.utils.maskPassword
import com.veltavo.plus.ui.components.utils.showErrorBackground
import com.veltavo.plus.ui.components.utils.showErrorMessage
import com.veltavo.plus.ui.components.utils.showPassword
import com.veltavo.plus.ui.components.utils.styleBrandButton
import com.veltavo.plus.ui.components.utils.styleSignUpButton
import com.veltavo.plus.ui.components.utils.styleSignUpEditText
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements the focus and click listener interfaces itself, so a single onFocusChange and a
 * single onClick dispatch on view id for every field and button registered in setupListeners.
 */
class SignInFragment : TrackedFragment(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Set in onViewCreated and nulled in onDestroyView; the non-null binding getter below throws
     * if it is read outside that span.
     */
    private var _binding: SignInBinding? = null

    private val lunaService: LunaSdk by inject()
    private val dataRepository: DataStoreProvider by inject()
    /**
     * Local copy of the last value from getEmailValid. It is read synchronously by
     * updateSignInButton and the forget-action key handler, which cannot wait for LiveData.
     */
    private var emailValid: Boolean = false
    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state, such as login
     * success, is shared with other fragments of that activity. The two viewModel() properties
     * below are scoped to this fragment instead.
     */
    private val signInViewModel: SignInViewModel by sharedViewModel()
    private val deepLinkViewModel: DeepLinkViewModel by viewModel()

    /**
     * Read lazily from the arguments set by newInstance. With the default argument this is an
     * empty string rather than null, so prefillEmail still runs and sets empty text.
     */
    private val initialEmail by lazy {
        arguments?.getString(EMAIL_ADDRESS)
    }

    private val presentationUtils: ToggleState by inject()

    private val authViewModel: ProfileViewModel by viewModel()

    private val deepLinkHandler: DeepLinker by inject()

    private val disposables = CompositeDisposable()
    private val binding: SignInBinding
        get() = _binding!!

    /**
     * Marks the login page as the current screen and records a page view. It is called from
     * onCreateView, before any view exists.
     */
    private fun trackLoginStart() {
        AnalyticsPage.LOGIN.let {
            signInViewModel.setCurrentScreen(it.value, true)
            signInViewModel.trackPageView(it.value)
        }
    }

    /**
     * Guards the INITIATE form event so it is tracked once per fragment instance, even though
     * onResume can run many times.
     */
    private var signInInitiated = false
    private fun initiateSignIn() {
        if (!signInInitiated) {
            signInInitiated = true
            signInViewModel.trackFormEvent(FormPayload.ActionType.INITIATE, "signIn", "login")
        }
    }

    private fun openDeepLink() {
        DeepLinkNavigator.handlePendingDeepLink(lunaService, deepLinkHandler)
    }

    /**
     * Shows a modal alert, hides the progress wall and tracks the error with the shown text and
     * button label. Without ids it falls back to the generic error and back texts. Only when both
     * ids are given does dismissing the alert retry validateCredentials with the current field
     * text, as the arkose error path does. General errors pass no ids, so they get no retry.
     */
    private fun showError(errorEvent: ErrorEvent, messageId: Int? = null, actionBtnTextId: Int? = null) {
        binding.progressBarContainer.progressWall.visibility = View.GONE
        val message = getString(messageId ?: R.string.error_500)

        val actionText = getString(actionBtnTextId ?: R.string.back_button_text)

        val alertFragment = AlertFragment.create(
            linkMessage = message,
            buttonText = actionText
        )

        if (messageId != null && actionBtnTextId != null) {
            alertFragment.setDismissListener {
                signInViewModel.validateCredentials(binding.emailField.text.toString(), binding.passwordField.text.toString())
            }
        }

        // If the fragment is detached there is no fragment manager and the alert is skipped, but
        // the error is still tracked below.
        activity?.supportFragmentManager?.let { fragmentManager ->
            alertFragment.show(fragmentManager, alertFragment.tag)
        }
        errorEvent.errorMessage = message
        errorEvent.errorActions = listOf(ErrorPayload.ErrorCTA(actionText, actionText))
        signInViewModel.trackErrorEvent(errorEvent)
    }

    /**
     * Finishes every activity in the task before starting the home activity through the SDK, so
     * back cannot return to sign-in.
     */
    private fun finishToHome() {
        activity?.let {
            it.finishAffinity()
            AnalyticsPage.HOME.value.let { pageType ->
                getViewModel().setCurrentScreen(pageType, true)
                lunaService.launchActivity(it)
            }
        }
    }

    /**
     * A fallback signal only shows loading. The launch-home signal runs the full success path.
     */
    private fun observeNavigation() {
        deepLinkViewModel.observeSignInFallbackSignal().observe(viewLifecycleOwner) {
            signInViewModel.showLoading()
        }
        deepLinkViewModel.observeLaunchHomePage().observe(viewLifecycleOwner) {
            onSignInSuccess()
        }
    }

    /**
     * When hosted by the splash activity, control goes back to it. Otherwise the task is cleared
     * to home and any pending deep link is then handed to the deep-link navigator.
     */
    private fun onSignInSuccess() {
        signInViewModel.trackSubmitButton(binding.signInAction.text.toString())
        val currentActivity = activity
        if (currentActivity is TVSplashActivity) {
            currentActivity.loadNextScreen()
        } else {
            finishToHome()
            openDeepLink()
        }
    }

    /**
     * Maps each error stream to where it appears: password breach on the password field,
     * unauthorized and unknown-username on the email field with the same message, arkose and
     * general errors in an alert.
     */
    private fun observeViewModel() {
        signInViewModel.getPasswordResetErrors().observe(
            viewLifecycleOwner,
            { errorEvent ->
                binding.progressBarContainer.progressWall.visibility = View.GONE
                (getString(R.string.sign_in_password_breach_error)).let { message ->
                    binding.passwordField.requestFocus()
                    binding.passwordField.showErrorMessage(message, binding.errorPasswordText)
                    reportSignInError(errorEvent, message)
                }
            }
        )

        signInViewModel.getArkoseTokenErrors()
            .observe(
                viewLifecycleOwner,
                { errorEvent ->
                    showError(errorEvent, R.string.error_arkose_invalid, R.string.signin_error_try_again)
                }
            )

        signInViewModel.getUnauthorizedErrors().observe(
            viewLifecycleOwner,
            { errorEvent ->
                binding.progressBarContainer.progressWall.visibility = View.GONE
                getString(R.string.error_unauthorized).let { message ->
                    binding.emailField.requestFocus()
                    binding.emailField.showErrorMessage(message, binding.errorEmailText)
                    reportSignInError(errorEvent, message)
                }
            }
        )

        signInViewModel.getUnknownUsernameErrors().observe(
            viewLifecycleOwner,
            { errorEvent ->
                binding.progressBarContainer.progressWall.visibility = View.GONE
                getString(R.string.error_unauthorized).let { message ->
                    binding.emailField.requestFocus()
                    binding.emailField.showErrorMessage(message, binding.errorEmailText)
                    reportSignInError(errorEvent, message)
                }
            }
        )

        signInViewModel.getGeneralErrors().observe(
            viewLifecycleOwner,
            { event ->
                showError(event)
            }
        )

        signInViewModel.getLoadingEvents().observe(
            viewLifecycleOwner,
            {
                // A loading event from the view model is tracked as a submit-button click on the
                // authentication page.
                signInViewModel.trackElementClick(
                    ElementType2.SUBMITBUTTON.value,
                    AnalyticsPage.AUTHENTICATION.value,
                    binding.signInAction.text.toString()
                )
            }
        )

        signInViewModel.getFormEvents().observe(
            viewLifecycleOwner,
            {
                // The body runs through handleContent on the event. Only the two geo-blocked
                // variants act here, with different messages; every other SignInEvent is ignored
                // by this observer.
                it.handleContent {
                    val geoBlockedError = this
                    when (geoBlockedError) {
                        is SignInEvent.GeoBlocked -> {
                            showEmailError(geoBlockedError.errorEvent, R.string.signin_geoblocked_error_message)
                        }

                        is SignInEvent.GeoBlockedEmptyTerritory -> {
                            showEmailError(
                                geoBlockedError.errorEvent,
                                R.string.signin_geoblocked_error_message_empty_territory
                            )
                        }

                        else -> Unit
                    }
                }
            }
        )
    }

    private fun hideProgress() {
        binding.progressBarContainer.progressWall.visibility = View.GONE
    }

    /**
     * Validating first lets the email observer update emailValid and the error state before focus
     * lands on the password.
     */
    private fun moveFocusToPassword() {
        with(binding) {
            signInViewModel.validateEmail(emailField.text.toString())
            emailField.clearFocus()
            passwordField.requestFocus()
        }
    }

    /**
     * The site key from the view model is passed to the challenge activity with a fixed client
     * identifier. Its result returns through onActivityResult under REQUEST_CODE_ARKOSE_CHALLENGE.
     */
    private fun launchArkose(data: String) {
        startActivityForResult(
            LunaArkoseActivity.newIntent(requireContext(), data, "DPLUS_AndroidTV"),
            REQUEST_CODE_ARKOSE_CHALLENGE
        )
    }

    /**
     * Runs when the password keyboard action submits: refresh the button, validate, submit, then
     * hide the soft keyboard.
     */
    private fun handlePasswordSubmit() {
        updateSignInButton()
        signInViewModel.validatePassword(binding.passwordField.text.toString())
        signInViewModel.submitForm()
        DisplayUtils.hideKeyboard(requireContext(), this@SignInFragment.requireView())
    }

    /**
     * Hides the progress wall, moves focus to the email field, shows the message inline and
     * reports it as an inline sign-in error.
     */
    private fun showEmailError(errorEvent: ErrorEvent, errorMessage: Int) {
        binding.progressBarContainer.progressWall.visibility = View.GONE
        binding.emailField.requestFocus()
        binding.emailField.showErrorMessage(getString(errorMessage), binding.errorEmailText)
        getString(errorMessage).let { message ->
            reportSignInError(errorEvent, message)
        }
    }

    /**
     * After login, disables the injected toggle, stores the view model's current user token as the
     * email id and requests the profile list. The getUserProfiles observer then picks the next
     * screen.
     */
    private fun resetAfterSignIn(signInClosed: Boolean) {
        presentationUtils.setEnabled(false)
        dataRepository.setEmailId(signInViewModel.getUserToken().value)
        signInViewModel.loadUserProfiles()
    }

    private fun setupForgetKeyListener() {
        binding.forgetAction.setOnKeyListener { view, keyCode, keyEvent ->
            onForgetActionKey(view, keyCode, keyEvent)
        }
    }

    /**
     * D-pad left from the forget action goes to the sign-in button only when it can be used (valid
     * email and non-empty password), otherwise to the password field. Either way the key is
     * consumed.
     */
    private fun onForgetActionKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (emailValid && !binding.passwordField.text.isNullOrEmpty()) {
                binding.signInAction.requestFocus()
                return true
            }
            binding.passwordField.requestFocus()
            return true
        }
        return false
    }

    /**
     * Down submits the form and up returns to the email field. Both consume the key by reaching
     * the final return.
     */
    private fun onPasswordFieldKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            signInViewModel.submitForm()
        } else if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            binding.emailField.requestFocus()
        } else if (keyEvent.action != KeyEvent.ACTION_DOWN ||
            keyCode != KeyEvent.KEYCODE_DPAD_LEFT ||
            binding.passwordField.isCursorVisible
        ) {
            return false
        }
        // Left is consumed while the password cursor is hidden
        return true
    }

    /**
     * Right at the end of the text is consumed so focus cannot leave the field. Right mid-text is
     * not consumed, so the cursor still moves. Down always jumps to the password field.
     */
    private fun onEmailKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val selectionStart = binding.emailField.selectionStart
            val text = binding.emailField.text
            if (text != null && selectionStart == text.length) {
                // Keeps the focus on the email field when the cursor is at its end
                binding.emailField.requestFocus()
                return true
            }
        }
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            binding.passwordField.requestFocus()
            return true
        }
        return false
    }

    /**
     * A null value leaves the field untouched. Any string, including an empty one, replaces the
     * text and takes focus.
     */
    internal fun prefillEmail(prefillEmail: String?) {
        prefillEmail?.let {
            binding.emailField.apply {
                setText(it, TextView.BufferType.EDITABLE)
                requestFocus()
            }
        }
    }

    private fun setupKeyListeners() {
        binding.passwordField.setOnKeyListener { view, keyCode, keyEvent ->
            onPasswordFieldKey(view, keyCode, keyEvent)
        }
        binding.emailField.setOnKeyListener { view, keyCode, keyEvent ->
            onEmailKey(view, keyCode, keyEvent)
        }
        setupForgetKeyListener()
    }

    /**
     * prefillEmail runs here, after the focus listeners are attached, so its requestFocus already
     * triggers onFocusChange for the email field.
     */
    private fun setupListeners() {
        binding.showAction.setOnClickListener(this)
        binding.signInAction.setOnClickListener(this)
        binding.forgetAction.setOnClickListener(this)
        binding.emailField.onFocusChangeListener = this
        binding.passwordField.onFocusChangeListener = this
        binding.progressBarContainer.clickBlocker.onFocusChangeListener = this
        prefillEmail(initialEmail)
        binding.emailField.bindData(
            EditTextAtomModel(
                hint = resources.getString(R.string.text_email_hint),
                onTextChange = {},
                onTextSubmit = { moveFocusToPassword() }
            )
        )
        // Each password edit is pushed to the view model with the flag false. Submitting from the
        // keyboard goes through handlePasswordSubmit.
        binding.passwordField.bindData(
            EditTextAtomModel(
                hint = resources.getString(R.string.password_placeholder),
                onTextChange = { text -> signInViewModel.setPassword(text.toString(), false) },
                onTextSubmit = ::handlePasswordSubmit
            )
        )
    }

    /**
     * Observes the view model's state streams. emailValid is updated before setEmailError so the
     * button check inside it sees the new value.
     */
    private fun observeLiveData() {
        signInViewModel.getEmailValid().observe(
            viewLifecycleOwner,
            { emailValidState ->
                emailValid = emailValidState
                setEmailError(emailValidState)
            }
        )
        signInViewModel.getPasswordValid().observe(
            viewLifecycleOwner,
            { passwordValidState ->
                setPasswordError(passwordValidState)
            }
        )

        // The value passed to resetAfterSignIn is the same LiveData that onDestroyView reads to
        // decide whether to track an abandon.
        signInViewModel.getLoginSuccess().observe(
            viewLifecycleOwner,
            { signInClosed ->
                resetAfterSignIn(signInClosed)
            }
        )

        // A user token from the view model is written back into the email field.
        signInViewModel.getUserToken().observe(
            viewLifecycleOwner,
            { prefillEmail ->
                prefillEmail(prefillEmail = prefillEmail)
            }
        )

        // True sends focus to the refreshed sign-in button, false sends it to the forget action.
        signInViewModel.getOverlayVisible().observe(
            viewLifecycleOwner,
            { focusAfterEmailCheck -> focusAfterEmailCheck(focusAfterEmailCheck) }
        )

        signInViewModel.getArkoseSiteKey().observe(
            viewLifecycleOwner,
            { data ->
                launchArkose(data)
            }
        )

        signInViewModel.getProgressEvents().observe(viewLifecycleOwner) {
            hideProgress()
        }

        // Zero or one profile goes straight home; for example, two profiles open the profile
        // launcher with the list. The tracked target page follows the same split, and the task is
        // finished first in both cases.
        signInViewModel.getUserProfiles().observe(
            viewLifecycleOwner,
            { profiles ->
                signInViewModel.trackElementClick(
                    ElementType2.SUBMITBUTTON.value,
                    (if (profiles.size <= 1) AnalyticsPage.HOME else AnalyticsPage.PROFILE).value,
                    binding.signInAction.text.toString()
                )
                activity?.finishAffinity()
                if (profiles.size <= 1) {
                    context?.let { lunaService.launchActivity(it) }
                } else {
                    ProfileLauncherActivity.start(context, LaunchState.Success, profiles)
                }
            }
        )

        signInViewModel.getSignInFinishedEvents().observe(viewLifecycleOwner) {
            updateSignInButton()
        }

        // The Rx subscriptions are kept in disposables and cleared in onDestroyView, which matches
        // the view lifetime of the LiveData observers.
        disposables.addAll(
            authViewModel.subscriptionRequiredEvent.subscribe {
                TVMissingEntitlementActivity.start(this.requireActivity().applicationContext, true, false)
            },
            authViewModel.noItemEvent.subscribe {
                openSubscriptionGuide()
            },
            authViewModel.itemEvent.subscribe {
                // Asks the fragment's deepLinkViewModel to navigate home, the same view model
                // whose launch-home signal is observed in observeNavigation.
                deepLinkViewModel.navigateToHomePage()
            }
        )
    }

    private fun openSubscriptionGuide() {
        SubscriptionGuideActivity.start(
            requireActivity(),
            SubscriptionGuideActivity.SubscriptionGuideDismissalState.SignOut,
            showExitScreen = true
        )
    }

    private fun focusAfterEmailCheck(setFocusAfterEmailCheck: Boolean) {
        if (setFocusAfterEmailCheck) {
            updateSignInButton()
            binding.signInAction.requestFocus()
        } else {
            binding.forgetAction.requestFocus()
        }
    }

    /**
     * The button is enabled only when emailValid is true and the trimmed password is not empty.
     * For example, a password of two spaces leaves it unclickable and unfocusable, so D-pad focus
     * skips it.
     */
    private fun updateSignInButton() {
        binding.signInAction.apply {
            val isEnabled = emailValid && !(binding.passwordField.text.toString().trim().isEmpty())
            isClickable = isEnabled
            isFocusable = isEnabled
            isFocusableInTouchMode = isFocusable
        }
    }

    /**
     * Shows the progress wall and moves focus to the hidden click blocker before handling the
     * result. That focus change also restyles the sign-in button in onFocusChange and keeps D-pad
     * input off the fields. A token starts the real sign-in with the current field text; an error
     * or a cancel only removes the wall.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.progressBarContainer.progressWall.visibility = View.VISIBLE
        binding.progressBarContainer.clickBlocker.requestFocus()

        ArkoseResultHandler.handleResult(
            resultData = ArkoseResultHandler.ResultData(requestCode, resultCode, data),
            requestCode = REQUEST_CODE_ARKOSE_CHALLENGE,
            onToken = {
                signInViewModel.signIn(
                    it,
                    this@SignInFragment.binding.emailField.text.toString(),
                    this@SignInFragment.binding.passwordField.text.toString()
                )
            },
            onError = {
                Timber.i("Arkose failed: $it")
                hideProgress()
            },
            onCancel = {
                hideProgress()
            }
        )
    }

    /**
     * The sign-in button validates the credentials rather than calling signIn directly. The
     * challenge and the token-based signIn follow from view model events.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.signInAction -> {
                signInViewModel.trackFormEvent(FormPayload.ActionType.SUBMIT, "signIn", "login")
                signInViewModel.validateCredentials(binding.emailField.text.toString(), binding.passwordField.text.toString())
            }

            R.id.showAction -> {
                signInViewModel.trackElementClick(
                    ElementType2.SUBMITBUTTON.value,
                    linkText = binding.showAction.text.toString()
                )
                toggleShowPassword()
            }

            R.id.forgetAction -> {
                signInViewModel.trackElementClick(
                    ElementType2.SUBMITBUTTON.value,
                    AnalyticsPage.FORGOTPASSWORD.value,
                    binding.forgetAction.text.toString()
                )
                // Adds the forgot-password screen over the activity content and puts it on the
                // back stack, so back returns here.
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(android.R.id.content, ForgetPasswordFragment.newInstance())
                    ?.addToBackStack(ForgetPasswordFragment.newInstance().tag)
                    ?.commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tracking runs here, before the view is inflated, because the binding is only set in
        // onViewCreated.
        trackLoginStart()
        beginScreenLoad(AnalyticsPage.LOGIN, true)
        return (inflater.inflate(R.layout.fragment_firetv_signin, container, false))
    }

    /**
     * An abandon is tracked unless login success is exactly true; a null value also counts as
     * abandoned. The binding is nulled before super so later binding reads fail fast.
     */
    override fun onDestroyView() {
        if (signInViewModel.getLoginSuccess().value != true) {
            signInViewModel.trackFormEvent(FormPayload.ActionType.ABANDON, "signIn", "login")
        }
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Leaving the email field validates it. Entering either field puts the cursor at the end and
     * clears its error display. Leaving the password field refreshes the button and, if the field
     * is blank, restores its normal style. The click blocker toggles the sign-in button between
     * brand and sign-up styles.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        view?.let {
            when (it.id) {
                R.id.emailField -> {
                    if (!hasFocus) {
                        signInViewModel.validateEmail(binding.emailField.text.toString())
                    } else {
                        binding.emailField.setSelection(binding.emailField.text.toString().length)
                        // This only hides the error visuals and rechecks the button; emailValid
                        // keeps its last validated value.
                        setEmailError(true)
                    }
                }

                R.id.passwordField -> {
                    when {
                        hasFocus -> {
                            binding.passwordField.setSelection(binding.passwordField.text.toString().length)
                            setPasswordError(true)
                        }

                        binding.passwordField.text.toString().trim().isNotEmpty() -> {
                            updateSignInButton()
                        }

                        else -> {
                            binding.passwordField.styleSignUpEditText()
                            updateSignInButton()
                        }
                    }
                }

                R.id.clickBlocker -> {
                    if (hasFocus) {
                        binding.signInAction.styleBrandButton()
                    } else {
                        binding.signInAction.styleSignUpButton()
                    }
                }

                else -> {
                    updateSignInButton()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initiateSignIn()
    }

    /**
     * The binding must be set before the observers and listeners, because all of them read it. The
     * email field is focused last so it wins over any earlier focus requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SignInBinding.bind(view)
        observeLiveData()
        setupListeners()
        reportScreenPaintTime()
        observeViewModel()
        observeNavigation()
        setupKeyListeners()
        binding.emailField.requestFocus()
        binding.emailField.bindFocusStyle()
    }

    /**
     * Fills the view model's error event in place with inline display, the message and the sign-in
     * error title before tracking it.
     */
    private fun reportSignInError(errorEvent: ErrorEvent, message: String) {
        errorEvent.display = ErrorDisplayType.INLINE
        errorEvent.errorMessage = message
        errorEvent.errorName = getString(R.string.signin_error_title)

        signInViewModel.trackErrorEvent(errorEvent)
    }

    /**
     * Does nothing while the password is empty. Otherwise the current button label, compared
     * without case to the show title, decides whether to reveal or mask, and the label is then
     * flipped.
     */
    private fun toggleShowPassword() {
        with(binding) {
            if (passwordField.text.toString().isNotEmpty()) {
                if (showAction.text.toString().equals(getString(R.string.show_button_title), ignoreCase = true)) {
                    passwordField.showPassword()
                    showAction.text = getString(R.string.hide_button_title)
                } else {
                    passwordField.maskPassword()
                    showAction.text = getString(R.string.show_button_title)
                }
            }
        }
    }

    /**
     * Valid hides the error text and restores the selector background. Invalid shows the error
     * background and message. Both end by rechecking the sign-in button.
     */
    private fun setEmailError(isValid: Boolean) {
        with(binding) {
            if (isValid) {
                errorEmailText.visibility = View.GONE
                emailField.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_sign_up_btn)
            } else {
                emailField.showErrorBackground()
                val message = getString(R.string.text_email_error)
                // The error is tracked only when it was not shown yet
                if (errorEmailText.visibility != View.VISIBLE) {
                    signInViewModel.trackErrorMessage(getString(R.string.text_email_error))
                }
                errorEmailText.text = message
                errorEmailText.visibility = View.VISIBLE
            }
        }
        updateSignInButton()
    }

    /**
     * Valid clears the error text and background. Both branches end by rechecking the sign-in
     * button.
     */
    private fun setPasswordError(isValid: Boolean) {
        with(binding) {
            if (isValid) {
                errorPasswordText.visibility = View.GONE
                passwordField.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_sign_up_btn)
            } else {
                if (errorPasswordText.visibility != View.VISIBLE) {
                    signInViewModel.trackErrorMessage(getString(R.string.text_email_error))
                }
            }
        }
        updateSignInButton()
    }

    companion object {
        private const val EMAIL_ADDRESS = "EMAIL_ADDRESS"
        /**
         * Request code that ties the challenge activity's result back to the handler in
         * onActivityResult.
         */
        private const val REQUEST_CODE_ARKOSE_CHALLENGE = 100

        /**
         * The email always goes into the arguments, defaulting to an empty string, and is read
         * back through initialEmail.
         */
        @JvmStatic
        fun newInstance(prefillEmail: String = ""): SignInFragment =
            SignInFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_ADDRESS, prefillEmail)
                }
            }
    }
}
