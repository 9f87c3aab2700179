/*
 * Runs a TV sign-up form with email and password fields, a consent grid built from user terms, a
 * show/hide password toggle and a submit button. Edits, focus loss and key presses push values
 * into AccountCreationViewModel, and its LiveData streams drive the error text, the submit
 * button's enabled state and where D-pad focus goes next. Submitting calls submitCredentials; an
 * emitted Arkose blob opens LunaArkoseActivity for a result, and a returned token is passed to
 * createAccount. PurchaseViewModel streams then either replace the screen with a success fragment
 * or finish the activity. Every binding access needs a live view, between onViewCreated and
 * onDestroyView.
 */
package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.luna.presentation.arkose.ArkoseResultHandler
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.databinding.ConsentBinding
import com.veltavo.plus.presentation.activities.TermsConditionsActivity
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.presentation.utils.ToggleState
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel
import com.veltavo.plus.presentation.viewmodels.AccountCreationViewModel
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.presentation.fragments.utils.KeyboardHelper
import com.veltavo.plus.ui.components.utils.bindFocusStyle
import com.veltavo.plus.ui.components.utils.maskPassword
import com.veltavo.plus.ui.components.utils.showErrorMessage
import com.veltavo.plus.ui.components.utils.showPassword
import com.veltavo.plus.ui.components.utils.styleBrandButton
import com.veltavo.plus.ui.components.utils.styleBrandEditText
import com.veltavo.plus.ui.components.utils.styleSignUpButton
import com.veltavo.plus.ui.components.utils.styleSignUpEditText
import com.veltavo.plus.ui.components.views.ConsentGridView
import com.veltavo.plus.ui.components.views.atom.AtomEditText
import com.veltavo.discoveryplus.androidtv.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.jvm.JvmStatic

class SignUpFragment : TrackedFragment(), View.OnFocusChangeListener, View.OnClickListener {

    private val dataManager: DataStoreProvider by inject()
    private val signUpViewModel by viewModel<AccountCreationViewModel>()
    private val userTermsViewModel by viewModel<UserTermsViewModel>()
    private val iapViewModel: PurchaseViewModel by inject()
    private var _binding: ConsentBinding? = null
    /**
     * Throws if read while _binding is null, so it must not be touched before onViewCreated or
     * after onDestroyView.
     */
    private val binding: ConsentBinding get() = _binding!!
    private val stateHelper by inject<ToggleState>()

    /**
     * Set only by updateSubmitButton from the form-valid stream, despite its name; focusNextAction
     * and focusUpwards read it together with isEmailValid.
     */
    private var isPasswordValid = false
    private var isEmailValid = false

    /**
     * Stays null until the terms LiveData first emits; the key handlers use a safe call so D-pad
     * moves still work before the grid exists.
     */
    private var consentsGrid: ConsentGridView? = null
    /**
     * Lives on the fragment instance, not the view, so the INITIATE form event fires once even
     * when onResume runs many times.
     */
    private var registrationStarted = false
    /**
     * Starts false, so onPause leaves the progress wall alone until PurchaseViewModel has reported
     * that loading stopped.
     */
    private var canHideProgress = false

    /**
     * Given to ConsentGridView; each toggle is stored in UserTermsViewModel under the option's
     * alias.
     */
    private val onOptionChecked: (UserTermOptionListItem, Boolean) -> Unit = { consentItem, isChecked ->
        userTermsViewModel.setTermConsent(consentItem.alias, isChecked)
    }

    /**
     * Given to ConsentGridView as a hook that moves focus below the grid, to the submit button or
     * the terms link.
     */
    private val onNextFocusRequested: () -> Unit = {
        focusNextAction()
    }

    private val onPasswordFocusNext: () -> Unit = {
        binding.edtPassword.requestFocus()
    }

    private fun observeSignUpState() {
        signUpViewModel.run {
            getPasswordValid().observe(viewLifecycleOwner, ::onPasswordValidChanged)
            getFormValid().observe(viewLifecycleOwner, ::updateSubmitButton)
            // A null token is ignored, so only a real blob opens the Arkose screen.
            getArkoseToken().observe(viewLifecycleOwner) { it?.let(::launchArkose) }
            // Fired by signalDismiss after an Arkose failure or cancel in onActivityResult, and
            // hides the wall that onActivityResult showed.
            getDismissSignal().observe(viewLifecycleOwner) { onHideProgressRequested() }
            getEmailValid().observe(viewLifecycleOwner, ::onEmailValidChanged)
        }
    }

    private fun observeEvents() = signUpViewModel.run {
        getGeneralError().observe(viewLifecycleOwner) { onGenericError(it) }
        getBreachedPasswordError().observe(viewLifecycleOwner) { onPasswordBreachError(it) }
        getArkoseError().observe(viewLifecycleOwner) { onArkoseInvalid(it) }
        getInvalidPayloadError().observe(viewLifecycleOwner) { onEmailConflict(it) }
        // Handled inline: hide the wall, record the error, put focus back on the password field
        // and switch its hint to the error style.
        getPasswordComplexityError().observeSingle(viewLifecycleOwner) {
            binding.progressBarContainer.progressWall.isVisible = false
            val message = getString(R.string.password_complexity_error)
            showSignUpError(it, message)
            binding.edtPassword.requestFocus()
            applyPasswordHintStyle(true)
        }
        getAccountCreated().observe(viewLifecycleOwner, ::onSignUpSuccess)
        getEmailStatus().observe(viewLifecycleOwner, ::onEmailSuggested)
    }

    private fun observePurchaseState() = iapViewModel.run {
        getEntitlementsRefreshed().observe(viewLifecycleOwner, ::onPurchaseComplete)
        getPurchaseFinished().observe(viewLifecycleOwner, ::onFinishRequested)
        getErrorMessage().observe(viewLifecycleOwner, ::onSubmitFinished)
        getErrorHandled().observe(viewLifecycleOwner, ::onCloseRequested)
        getIsLoading().observe(viewLifecycleOwner, ::onPurchaseInProgress)
        getIsPurchaseInProgress().observe(viewLifecycleOwner, ::onProgressChanged)
    }

    private fun onPasswordValidChanged(isPassValid: Boolean) {
        onPasswordValidated(isPassValid)
    }

    private fun onHideProgressRequested() {
        hideProgressWall()
    }

    private fun onEmailValidChanged(isEmailCorrect: Boolean) {
        onEmailValidated(isEmailCorrect)
    }

    /**
     * Attached only to the Arkose-invalid alert, the only showErrorAlert call that passes both
     * ids, so closing it resubmits whatever the fields hold now.
     */
    private fun onAlertDismissed(di: DialogInterface) {
        signUpViewModel.submitCredentials(binding.edtEmail.text.toString(), binding.edtPassword.text.toString())
    }

    private fun onGenericError(d: ErrorEvent) = showErrorAlert(d)

    private fun onPasswordBreachError(d: ErrorEvent) {
        binding.progressBarContainer.progressWall.isVisible = false
        val message = getString(R.string.sign_up_password_breach_error)
        showSignUpError(d, message)
        applyPasswordHintStyle(true)
    }

    private fun onArkoseInvalid(d: ErrorEvent) =
        showErrorAlert(d, R.string.error_arkose_invalid, R.string.signin_error_try_again)

    private fun onEmailConflict(d: ErrorEvent) {
        binding.progressBarContainer.progressWall.isVisible = false
        val message = getString(R.string.response_error_409)
        showSignUpError(d, message)
        binding.edtEmail.requestFocus()
        binding.edtEmail.showErrorMessage(message, binding.errorEmailText)
    }

    /**
     * A false emission does nothing. The flag read below comes from newInstance; with no arguments
     * the safe call gives null, so the activity stays open.
     */
    private fun onSignUpSuccess(isSuccess: Boolean) {
        if (!isSuccess) return
        dataManager.setEmailId(signUpViewModel.getLastSubmittedEmail())
        stateHelper.setEnabled(true)
        userTermsViewModel.updateAllTerms()
        if (arguments?.getBoolean("FINISH_AFTER_SIGNUP", false) == true) {
            activity?.finish()
        }
    }

    private fun onEmailSuggested(s: String) {
        binding.textDescription.text = s
    }

    /**
     * Replaces the whole android.R.id.content container, not only this fragment's container, with
     * the purchase success screen.
     */
    private fun onPurchaseComplete(unit: Unit) {
        signUpViewModel.redeemAmazonBundleOffer()
        signUpViewModel.sendResetAction()
        activity?.supportFragmentManager?.beginTransaction()?.replace(android.R.id.content, IAPPurchaseSuccessFragment())?.commit()
    }

    private fun onFinishRequested(unit: Unit) {
        activity?.finish()
    }

    private fun onSubmitFinished(s: String) {
        signUpViewModel.redeemAmazonBundleOffer()
        activity?.finish()
    }

    private fun onCloseRequested(unit: Unit) {
        activity?.finish()
    }

    /**
     * Only a true value changes the screen; false leaves the current screen name as it is.
     */
    private fun onPurchaseInProgress(b: Boolean) {
        if (b) signUpViewModel.setCurrentScreen(AnalyticsPage.IAPPAYMENT.value)
    }

    /**
     * canHideProgress is the inverse of the latest loading value and is read in onPause.
     */
    private fun onProgressChanged(isLoading: Boolean) {
        // The wall follows the loading state. Only the pause-time hide depends
        // on this flag.
        canHideProgress = !isLoading
        binding.progressBarContainer.progressWall.isVisible = isLoading
    }

    private fun hideProgressWall() {
        binding.progressBarContainer.progressWall.isVisible = false
    }

    /**
     * The dock height is item count times the item dimension; for example, 3 options at a 60px
     * item height give a 180px dock. Each emission builds a new grid and replaces the old
     * reference, and an empty list gives a zero-height dock that is still made visible.
     */
    private fun setConsentOptions(list: List<UserTermOptionListItem>) {
        val itemCount = list.size

        binding.consentsGridDock.layoutParams.height =
            (itemCount * requireContext().resources.getDimension(R.dimen.consent_item_height)).toInt()

        consentsGrid = ConsentGridView(
            binding.consentsGridDock,
            onOptionChecked,
            onPasswordFocusNext,
            onNextFocusRequested,
            list
        )
        binding.consentsGridDock.visibility = View.VISIBLE
    }

    /**
     * The true flag asks the view model to validate now; the email is sent only here and on focus
     * loss, never per keystroke.
     */
    private fun syncEmailToViewModel() {
        signUpViewModel.setEmail(binding.edtEmail.text.toString(), true)
    }

    /**
     * The button is enabled only when the form is valid and the password is non-empty. The second
     * branch catches every other mix: valid with an empty password, or invalid with text in the
     * field, and both disable it. Example: form valid false and password "abc" skips the first
     * branch because false != true, then matches the second because false == false, so the button
     * is disabled and isEmailValid is cleared.
     */
    private fun updateSubmitButton(isSubmitEnabled: Boolean) {
        isPasswordValid = isSubmitEnabled

        val isPasswordEnabled = binding.edtPassword.text.toString().isNotEmpty()

        when {
            isSubmitEnabled == isPasswordEnabled -> {
                isEmailValid = isSubmitEnabled
                binding.agreeAndContinueButton.apply {
                    isEnabled = isSubmitEnabled
                    isFocusable = isSubmitEnabled
                }
            }
            isSubmitEnabled == binding.edtPassword.text.toString().isEmpty() -> {
                isEmailValid = false
                binding.agreeAndContinueButton.apply {
                    isEnabled = false
                    isFocusable = false
                }
            }
        }
    }

    /**
     * Request code 100 must match the code that onActivityResult passes to ArkoseResultHandler, or
     * the result is not recognised.
     */
    private fun launchArkose(blob: String) {
        startActivityForResult(
            LunaArkoseActivity.newIntent(
                requireContext(),
                blob,
                "DPLUS_AndroidTV"
            ),
            100
        )
    }

    /**
     * Runs on the password field's submit action: hides the keyboard, asks for a validating
     * password update, then moves focus on based on the last known validity flags.
     */
    private fun submitPassword() {
        KeyboardHelper.hideKeyboard(requireActivity())
        signUpViewModel.setPassword(binding.edtPassword.text.toString(), true)
        focusNextAction()
    }

    companion object {
        @JvmStatic
        fun newInstance(finishAfterSignUp: Boolean) = SignUpFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("FINISH_AFTER_SIGNUP", finishAfterSignUp)
            }
        }
    }

    /**
     * Each handler returns true to consume a key and stop the default focus search; only
     * ACTION_DOWN events are acted on, so the matching key-up passes through.
     */
    private fun setupKeyListeners() {
        binding.agreeAndContinueButton.setOnKeyListener { _, keyCode, event -> onAgreeKey(keyCode, event) }
        binding.textTermsOfUse.setOnKeyListener { _, keyCode, event -> onTermsKey(keyCode, event) }
        binding.showButton.setOnKeyListener { _, keyCode, event -> onShowButtonKey(keyCode, event) }
        binding.edtPassword.setOnKeyListener { _, keyCode, event -> onPasswordKey(keyCode, event) }
        binding.edtEmail.setOnKeyListener { _, keyCode, event -> onEmailKey(keyCode, event) }
    }

    private fun onAgreeKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Moving up from the button goes to the grid's bottom row when the dock is shown
                // and the grid call returns a non-null value; otherwise it falls back to the
                // password field.
                if (binding.consentsGridDock.isVisible && consentsGrid?.requestFocus(ConsentGridView.FocusDirection.BOTTOM) != null) return true
                binding.edtPassword.requestFocus()
                true
            }
            else -> false
        }
    }

    private fun onTermsKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            focusUpwards()
            return true
        }
        return false
    }

    private fun onShowButtonKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moving down from the show button enters the grid at its top row, or falls through to
            // the button or terms link when the grid is hidden or absent.
            if (binding.consentsGridDock.isVisible && consentsGrid?.requestFocus(ConsentGridView.FocusDirection.TOP) != null) return true
            focusNextAction()
            return true
        }
        return false
    }

    private fun onPasswordKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            binding.edtEmail.requestFocus()
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (binding.consentsGridDock.isVisible && consentsGrid?.requestFocus(ConsentGridView.FocusDirection.TOP) != null) return true
            focusNextAction()
            return true
        }
        // Left is consumed when the password cursor is hidden, so focus cannot leave the field
        // sideways.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && binding.edtPassword.isCursorVisible.not()) {
            return true
        }
        return false
    }

    private fun onEmailKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && binding.edtEmail.selectionStart == binding.edtEmail.text?.length) {
            binding.edtEmail.requestFocus()
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            binding.edtPassword.requestFocus()
            return true
        }
        return false
    }

    /**
     * The submit button can take focus only when both flags are true, which matches
     * updateSubmitButton's first branch with a valid form; otherwise the terms link gets focus.
     */
    private fun focusNextAction() {
        when {
            isPasswordValid && isEmailValid -> binding.agreeAndContinueButton.requestFocus()
            else -> binding.textTermsOfUse.requestFocus()
        }
    }

    /**
     * Used when moving up from the terms link. With a valid form the button sits in between, so it
     * gets focus; otherwise focus goes to the grid's bottom row or to the password field.
     */
    private fun focusUpwards() {
        when {
            isPasswordValid && isEmailValid -> {
                binding.agreeAndContinueButton.requestFocus()
            }
            else -> {
                if (binding.consentsGridDock.isVisible && consentsGrid?.requestFocus(ConsentGridView.FocusDirection.BOTTOM) != null) return
                binding.edtPassword.requestFocus()
            }
        }
    }

    /**
     * Changes the passed event in place so that the tracked error carries the inline display type,
     * the shared title and the given message; no dialog is shown.
     */
    private fun showSignUpError(d: ErrorEvent, msg: String) {
        d.errorMessage = msg
        d.display = ErrorDisplayType.INLINE
        val title = getString(R.string.create_account_error_title)
        d.errorName = title
        signUpViewModel.trackErrorEvent(d)
    }

    /**
     * With no ids the generic sign-up error and try-again label are used. The alert is shown only
     * while attached to an activity, but the error is tracked either way, with the action text
     * used for both fields of the CTA.
     */
    private fun showErrorAlert(d: ErrorEvent, messageID: Int? = null, actionBtnTextID: Int? = null) {
        binding.progressBarContainer.progressWall.isVisible = false
        val message = getString(messageID ?: R.string.response_error_500_sign_up)
        val actionText = getString(actionBtnTextID ?: R.string.try_again)
        val alert = AlertFragment.create(linkMessage = message, buttonText = actionText)
        // Only the specific errors offer a retry of the submission
        if (messageID != null && actionBtnTextID != null) {
            alert.setDismissListener { onAlertDismissed(it) }
        }
        activity?.supportFragmentManager?.let { alert.show(it, alert.tag) }
        d.errorMessage = message
        d.errorActions = listOf(ErrorPayload.ErrorCTA(actionText, actionText))
        signUpViewModel.trackErrorEvent(d)
    }

    /**
     * Guarded by registrationStarted so that returning to the screen does not send another
     * INITIATE.
     */
    private fun trackRegistrationStart() {
        if (registrationStarted) return

        registrationStarted = true
        signUpViewModel.trackFormEvent(FormPayload.ActionType.INITIATE, "registration", "users/registration/registerAndLogin")
    }

    /**
     * The click blocker also gets the focus listener so that its focus can restyle the submit
     * button while the progress wall is up.
     */
    private fun setupViews() {
        binding.edtEmail.bindFocusStyle()
        binding.edtPassword.bindFocusStyle()
        binding.agreeAndContinueButton.setOnClickListener(this)
        binding.textTermsOfUse.setOnClickListener(this)
        binding.showButton.setOnClickListener(this)
        binding.edtEmail.onFocusChangeListener = this
        binding.edtPassword.onFocusChangeListener = this
        binding.progressBarContainer.clickBlocker.onFocusChangeListener = this

        setupEditText(binding.edtEmail) { syncEmailToViewModel() }

        // Only the password passes true, so every keystroke sends setPassword with the false flag,
        // which keeps the form-valid stream current.
        setupEditText(binding.edtPassword, true) { submitPassword() }

        setupKeyListeners()
    }

    /**
     * notifyTextChanges always reports to setPassword, so it must stay false for any field that is
     * not the password.
     */
    private fun setupEditText(editText: AtomEditText, notifyTextChanges: Boolean = false, onDone: () -> Unit) {
        editText.bindData(
            EditTextAtomModel(
                editText.hint.toString(),
                { text: CharSequence -> if (notifyTextChanges) signUpViewModel.setPassword(text.toString(), false) },
                onTextSubmit = { onDone() }
            )
        )
    }

    /**
     * Picks the message: valid clears it, an empty field gives the empty-field error and anything
     * else gives the format error. The error is tracked only if the label was not already visible,
     * so the same shown error is not counted twice. Focus then moves to the password field unless
     * the submit button holds it.
     */
    private fun onEmailValidated(isValid: Boolean) {
        binding.errorEmailText.text = when {
            isValid -> null
            binding.edtEmail.text.isNullOrEmpty() -> getString(R.string.empty_field_error)
            else -> getString(R.string.text_email_error)
        }
        if (!isValid) {
            val errorMsg = binding.errorEmailText.text.toString()
            if (!binding.errorEmailText.isVisible) {
                signUpViewModel.trackErrorMessage(errorMsg)
            }
            binding.edtEmail.showErrorMessage(errorMsg, binding.errorEmailText)
        }
        if (binding.agreeAndContinueButton.hasFocus().not()) binding.edtPassword.requestFocus()
    }

    /**
     * A valid password resets the hint style; an invalid one is only tracked, and the hint style
     * is left as it is.
     */
    private fun onPasswordValidated(isValid: Boolean) = with(binding) {
        when {
            isValid -> applyPasswordHintStyle(error = false)
            else -> signUpViewModel.trackErrorMessage(getString(R.string.password_complexity_error))
        }
    }

    private fun applyPasswordHintStyle(error: Boolean) {
        if (error) {
            TextViewCompat.setTextAppearance(binding.textViewPasswordHint, R.style.errorFieldText)
        } else {
            TextViewCompat.setTextAppearance(binding.textViewPasswordHint, R.style.passwordHintStyle)
        }
    }

    /**
     * The screen name and load timing are set before the layout is inflated; the binding is
     * created later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsPage.REGISTRATION.also {
            signUpViewModel.setCurrentScreen(it.value, true)
            beginScreenLoad(it, true)
        }
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews and before any observer that can touch it is
        // registered.
        _binding = ConsentBinding.bind(view)
        setupViews()
        observeSignUpState()
        reportScreenPaintTime()
        observeEvents()
        observePurchaseState()
        binding.edtEmail.requestFocus()
        binding.edtEmail.styleBrandEditText()

        userTermsViewModel.termsLiveData.observe(viewLifecycleOwner) { options ->
            setConsentOptions(options)
        }
    }

    /**
     * The wall is shown and focus parked on the click blocker before the result is handled, so
     * D-pad input cannot reach the form during account creation. The token callback creates the
     * account from the current field text; both failure callbacks send signalDismiss, which hides
     * the wall.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.progressBarContainer.progressWall.isVisible = true
        binding.progressBarContainer.clickBlocker.requestFocus()

        ArkoseResultHandler.handleResult(
            ArkoseResultHandler.ResultData(requestCode, resultCode, data),
            100,
            { token: String ->
                signUpViewModel.createAccount(token, binding.edtEmail.text.toString(), binding.edtPassword.text.toString())
            },
            { error: String ->
                Timber.i("Arkose failed: $error")
                signUpViewModel.signalDismiss()
            },
            {
                signUpViewModel.signalDismiss()
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.show_button -> {
                // The label currently shown decides the toggle, compared without regard to case;
                // with an empty password only the click is tracked.
                signUpViewModel.triggerClickEvent(element = ElementType2.SUBMITBUTTON.value, linkText = binding.showButton.text.toString())
                if (binding.edtPassword.text.toString().isNotEmpty()) {
                    binding.edtPassword.styleSignUpEditText()
                    when {
                        binding.showButton.text.toString().equals(getString(R.string.text_show_btn), ignoreCase = true) -> {
                            binding.showButton.text = getString(R.string.text_hide)
                            binding.edtPassword.showPassword()
                        }
                        else -> {
                            binding.showButton.text = getString(R.string.text_show_btn)
                            binding.edtPassword.maskPassword()
                        }
                    }
                }
            }
            // Tracks the click and a SUBMIT form event, then submits; the Arkose blob that may
            // follow arrives through getArkoseToken.
            R.id.agree_and_continue_button -> {
                signUpViewModel.triggerClickEvent(
                    element = ElementType2.SUBMITBUTTON.value,
                    targetScreen = AnalyticsPage.IAPPAYMENT.value,
                    linkText = binding.agreeAndContinueButton.text.toString()
                )
                signUpViewModel.trackFormEvent(FormPayload.ActionType.SUBMIT, "registration", "users/registration/registerAndLogin")
                signUpViewModel.submitCredentials(binding.edtEmail.text.toString(), binding.edtPassword.text.toString())
            }
            R.id.text_terms_of_use -> {
                signUpViewModel.triggerClickEvent(element = ElementType2.SUBMITBUTTON.value, linkText = binding.textTermsOfUse.text.toString())
                TermsConditionsActivity.start(context)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.edtPassword.styleSignUpEditText()
        trackRegistrationStart()
    }

    /**
     * Hides the wall only when the purchase flow last reported that it was not loading; during
     * loading the wall stays up across the pause.
     */
    override fun onPause() {
        super.onPause()
        if (canHideProgress) binding.progressBarContainer.progressWall.isVisible = false
    }

    /**
     * For the edit fields, gaining focus puts the cursor at the end and clears the error display,
     * and losing focus restyles the field and sends a validating update. Focus on the click
     * blocker styles the submit button as branded until the blocker loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.apply {
            val etInputView = v as? AtomEditText
            val inputText = etInputView?.text.toString()
            when (id) {
                R.id.clickBlocker -> when (hasFocus) {
                    true -> binding.agreeAndContinueButton.styleBrandButton()
                    else -> binding.agreeAndContinueButton.styleSignUpButton()
                }
                R.id.edt_email -> when (hasFocus) {
                    true -> when {
                        inputText.isNotEmpty() -> {
                            binding.edtEmail.setSelection(binding.edtEmail.text.toString().length)
                            binding.edtEmail.styleBrandEditText()
                            binding.errorEmailText.isVisible = false
                        }
                        else -> {
                            binding.errorEmailText.isVisible = false
                            binding.edtEmail.styleSignUpEditText()
                        }
                    }
                    else -> {
                        binding.edtEmail.styleSignUpEditText()
                        signUpViewModel.setEmail(binding.edtEmail.text.toString(), true)
                    }
                }
                R.id.edt_password -> when (hasFocus) {
                    true -> when {
                        inputText.isNotEmpty() -> {
                            binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
                            binding.edtPassword.styleBrandEditText()
                            applyPasswordHintStyle(false)
                        }
                        else -> {
                            applyPasswordHintStyle(false)
                            binding.edtPassword.styleSignUpEditText()
                        }
                    }
                    else -> {
                        binding.edtPassword.styleSignUpEditText()
                        signUpViewModel.setPassword(binding.edtPassword.text.toString(), true)
                    }
                }
            }
        }
    }

    /**
     * ABANDON is tracked unless account creation emitted true, which covers both a null and a
     * false value. The view references are cleared before the super call so nothing keeps the
     * destroyed views alive.
     */
    override fun onDestroyView() {
        if (signUpViewModel.getAccountCreated().value != true) {
            signUpViewModel.trackFormEvent(FormPayload.ActionType.ABANDON, "registration", "users/registration/registerAndLogin")
        }
        consentsGrid = null
        _binding = null
        super.onDestroyView()
    }
}
