/*
 * Runs a TV forgot-password screen: the user types an email, the view model checks it with
 * EmailValidator, and a valid address lets the submit button ask the view model for an Arkose site
 * key. The arkoseSiteKey observer opens LunaArkoseActivity for a result, and onActivityResult
 * passes the returned token and the typed email back to the view model. On the success event,
 * CheckYourAccountFragment is added over the screen. The isEmailValid flag is shared state:
 * validation observers write it, and the click handler, the key listener and the alert dismiss
 * read it.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.arkose.ArkoseResultHandler
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.databinding.FragmentForgotPasswordBinding
import com.veltavo.plus.presentation.utils.EmailValidator
import com.veltavo.plus.presentation.viewmodels.TemplateViewModel
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.ui.components.utils.attachRightFocusListener
import com.veltavo.plus.ui.components.utils.showErrorBackground
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.jvm.JvmStatic

class ForgetPasswordFragment : TrackedFragment() {
    /**
     * Throws if read before onViewCreated binds the view, so every binding use must come after
     * that point.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Starts false, so submit does nothing until a validation result arrives.
     */
    private var isEmailValid: Boolean = false

    private val viewModel: TemplateViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupViews and observeViewModel, which both read binding.
        _binding = FragmentForgotPasswordBinding.bind(view)
        setupViews()
        reportScreenPaintTime()
        observeViewModel()
        hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Starts the FORGOTPASSWORD screen load before inflation; onViewCreated reports paint time
        // once the views are set up.
        beginScreenLoad(AnalyticsPage.FORGOTPASSWORD)
        viewModel.setPreviousScreenName(AnalyticsPage.LOGIN.value)
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onDestroyView() {
        // The abandon form event is sent only if arkoseErrorEvent holds a value when the view is
        // torn down.
        if (viewModel.arkoseErrorEvent.value != null) {
            viewModel.trackFormEvent(FormPayload.ActionType.ABANDON, VALUE_FORGOT_PASSWORD_FORM_NAME, VALUE_FORGOT_PASSWORD_URL)
        }
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The progress wall is shown for every result. The error and cancel paths call
        // resetArkose, and the resetArkoseEvent observer then hides it.
        binding.progressBarContainer.progressWall.isVisible = true
        // The expected request code is passed with the received one. On a token, the current email
        // text is submitted with it.
        ArkoseResultHandler.handleResult(
            ArkoseResultHandler.ResultData(requestCode, resultCode, data),
            requestCode = ARKOSE_REQUEST_CODE,
            onToken = { arkoseTokenResult ->
                viewModel.submitToken(arkoseTokenResult, binding.emailField.text.toString())
            },
            onError = { message ->
                Timber.i("Arkose failed: $message")
                viewModel.resetArkose()
            },
            onCancel = {
                viewModel.resetArkose()
            },
        )
    }

    /**
     * A valid email makes the button clickable, hides the error and restores the normal selector.
     * An invalid one makes it unclickable, shows the error and sets the error background.
     */
    private fun updateEmailState() {
        binding.emailMeAction.isClickable = isEmailValid
        binding.errorEmailText.isVisible = !isEmailValid

        if (isEmailValid) binding.emailField.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_sign_up_btn)
        else binding.emailField.showErrorBackground()
    }

    private fun launchArkose(arkoseWebUrl: String) {
        // ARKOSE_REQUEST_CODE ties the activity's result back to onActivityResult.
        startActivityForResult(LunaArkoseActivity.newIntent(requireContext(), arkoseWebUrl, DISCOVERY_PLUS_TV_APP_ID), ARKOSE_REQUEST_CODE)
    }

    private fun submitEmail() {
        // The outcome arrives later through the validationResult observers, not as a return value.
        viewModel.validateField(binding.emailField.text.toString(), EmailValidator)
    }

    private fun observeViewModel() {
        with(viewModel) {
            submitSuccessEvent.observe(
                viewLifecycleOwner,
                {
                    triggerAuthenticationEvent(AuthenticationPayload.ActionType.FORGOT_PASSWORD)
                    // allowStateLoss lets the commit go through after state is saved. The new
                    // fragment is added over android.R.id.content, leaving this one beneath it,
                    // and gets viewModel.validatedField.
                    activity?.supportFragmentManager?.commit(allowStateLoss = true) {
                        add(android.R.id.content, CheckYourAccountFragment.create(viewModel.validatedField))
                    }
                },
            )

            arkoseErrorEvent.observe(
                viewLifecycleOwner,
                {
                    // Both arguments are null, so the default texts are used and no retry listener
                    // is set.
                    showErrorAlert()
                },
            )

            arkoseInvalidTokenEvent.observe(
                viewLifecycleOwner,
                {
                    // Passing both ids makes showErrorAlert attach a dismiss listener that retries
                    // Arkose when the email is valid.
                    showErrorAlert(R.string.error_arkose_invalid, R.string.signin_error_try_again)
                },
            )

            arkoseSiteKey.observe(
                viewLifecycleOwner,
                { url ->
                    launchArkose(url)
                },
            )

            resetArkoseEvent.observe(viewLifecycleOwner, { binding.progressBarContainer.progressWall.isVisible = false })
            // setupViews also observes validationResult, so both observers run for each result.
            validationResult.observe(
                viewLifecycleOwner,
                { isValid ->
                    isEmailValid = isValid
                    // After each validation, focus moves to the submit button whether the email
                    // passed or not.
                    binding.emailMeAction.requestFocus()
                    updateEmailState()
                },
            )
        }
    }

    private fun setupViews() {
        with(binding) {
            emailField.requestFocus()
            emailField.bindData(
                EditTextAtomModel(
                    hint = resources.getString(R.string.text_email_hint),
                    onTextChange = {
                    },
                    onTextSubmit = {
                        submitEmail()
                    },
                ),
            )

            errorEmailText.text = getString(R.string.text_email_error)

            // Gaining focus counts as starting the form and clears any error styling. Losing
            // focus, for example moving down to the button, validates the current text.
            emailField.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewModel.trackFormEvent(FormPayload.ActionType.INITIATE, VALUE_FORGOT_PASSWORD_FORM_NAME, VALUE_FORGOT_PASSWORD_URL)
                    binding.errorEmailText.isVisible = false
                    binding.emailField.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_sign_up_btn)
                } else {
                    viewModel.validateField(binding.emailField.text.toString(), EmailValidator)
                }
            }

            emailMeAction.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                    // Sends focus back to the email field while the address is invalid
                    if (!isEmailValid) {
                        emailField.requestFocus()
                    }
                    // Consuming the event stops further handling of that key. Every other key or
                    // action falls through as unhandled.
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // The click is tracked even when the email is invalid. The submit event and the Arkose
            // request happen only for a valid email.
            emailMeAction.setOnClickListener {
                val elementText = binding.emailMeAction.text.toString()
                viewModel.triggerClickEvent(
                    element = ElementType.SUBMITEMAIL.value,
                    targetScreen = AnalyticsPage.FORGOTPASSWORDEMAILSENT.value,
                    linkText = elementText,
                )
                if (isEmailValid) {
                    viewModel.trackFormEvent(FormPayload.ActionType.SUBMIT, VALUE_FORGOT_PASSWORD_FORM_NAME, VALUE_FORGOT_PASSWORD_URL)
                    // This leads to the arkoseSiteKey observer, which launches Arkose.
                    viewModel.emitArkoseSiteKey(isEmailValid)
                }
            }
            viewModel.validationResult.observe(viewLifecycleOwner, {
                isEmailValid = it
                binding.emailMeAction.requestFocus()
                updateEmailState()
                // After each result, the error text becomes forgot_password_email_error, replacing
                // the text_email_error set above. It is tracked as an error message only when
                // validation failed.
                val forgotPasswordEmailError = getString(R.string.forgot_password_email_error)
                binding.errorEmailText.text = forgotPasswordEmailError
                if (!it) {
                    viewModel.trackErrorMessage(forgotPasswordEmailError)
                }
            })
        }
    }

    private fun showErrorAlert(messageResId: Int? = null, buttonMessageResId: Int? = null) {
        binding.progressBarContainer.progressWall.isVisible = false
        // Null resource ids fall back to error_something_went_wrong and button_try_again.
        val alertFragment = AlertFragment.create(
            infoMessage = getString(messageResId ?: R.string.error_something_went_wrong),
            buttonText = getString(buttonMessageResId ?: R.string.button_try_again),
        ).apply {
            // Only callers that pass both ids get retry-on-dismiss; the generic error alert just
            // closes.
            if (messageResId != null && buttonMessageResId != null) {
                setDismissListener {
                    if (isEmailValid) viewModel.emitArkoseSiteKey(isEmailValid)
                }
            }
        }
        // The alert is shown only while the fragment is attached to an activity.
        activity?.supportFragmentManager?.let { alertFragment.show(it, alertFragment.tag) }
    }

    private fun hideKeyboard() {
        binding.emailField.attachRightFocusListener()
    }

    companion object {

        /**
         * The form name and URL are passed to every trackFormEvent call, covering initiate, submit
         * and abandon.
         */
        private const val VALUE_FORGOT_PASSWORD_FORM_NAME = "forgotPassword"
        private const val VALUE_FORGOT_PASSWORD_URL = "users/registration/resetPassword"
        private const val DISCOVERY_PLUS_TV_APP_ID = "DPLUS_AndroidTV"
        /**
         * Shared by launchArkose and onActivityResult so the result can be matched to the launch.
         */
        private const val ARKOSE_REQUEST_CODE = 200

        /**
         * Creates the fragment with no arguments; all state comes from the view model and user
         * input.
         */
        @JvmStatic
        fun newInstance() = ForgetPasswordFragment()
    }
}
