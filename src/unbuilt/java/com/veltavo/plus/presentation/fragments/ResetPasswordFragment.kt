/*
 * Lets the user request a password reset email, with a human-verification step before the request
 * is sent. User edits feed a subject that is debounced before the view model validates the
 * address. The view model's LiveData results turn the submit button on or off and show error text.
 * Submitting hands the email to the view model, and the reset token it returns launches the Arkose
 * activity for a result. That result goes back to the view model, whose complete, failure and
 * success events navigate, show a dialog or restore the form. binding must be bound in
 * onViewCreated before any listener or observer reads it.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.arkose.ArkoseResultHandler
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.databinding.EmailFormBinding
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.feedback.model.FeedbackState
import com.veltavo.plus.presentation.viewmodel.ResetPasswordViewModel
import com.veltavo.utils.addTo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Fragment that lets the user request a password reset email.
 */
class ResetPasswordFragment : TrackedFragment() {
    private lateinit var binding: EmailFormBinding
    /**
     * Holds the debounce subscription. It is cleared in onDestroyView so it stops reaching a
     * destroyed view's binding, yet it stays usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives text only from focused user edits. Subscribers ignore the emitted value and read
     * email again instead.
     */
    private val emailInput = PublishSubject.create<String>()
    /**
     * Read again on every access, so submitting, navigating and handling the Arkose result each
     * use whatever the field holds at that moment.
     */
    private val email get() = binding.email.text.toString()

    private val viewModel: ResetPasswordViewModel by viewModel()

    private val feedbackService by inject<FeedbackSender>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        initBrowseEvent(AnalyticsPage.FORGOTPASSWORDSUBMITEMAIL)
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so a later onViewCreated can add a fresh subscription to the
        // same container.
        disposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = EmailFormBinding.bind(view)
        binding.root.setupTouchListenerToHideKeyboard()

        // The prefill comes from a navigation argument whose key is a string resource. Missing
        // arguments or a missing key give an empty field.
        setupToolbar(arguments?.getString(getString(R.string.nav_arg_email)) ?: "")
        setupEmailInput()
        observeViewModel()
        reportScreenPaintTime()
    }

    private fun setupToolbar(initialEmail: String) {
        val navController = findNavController()
        // The fallback returns false, so when navigate-up cannot move within the graph nothing
        // else handles it.
        val appBarConfiguration = AppBarConfiguration(navController.graph) { false }

        binding.toolbar.toolbarOnboarding.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController, which applies the destination label as the toolbar
        // title.
        binding.toolbar.toolbarOnboarding.title = null

        binding.email.setText(initialEmail)

        // On each click, analytics, the referrer page and feedback are recorded before the email
        // is submitted.
        binding.emailMeButton.setOnClickListener {
            viewModel.sendClickEvent(
                ElementType.EMAIL_ME.value,
                destinationPage = AnalyticsPage.FORGOTPASSWORDEMAILSENT.value,
                linkText = binding.emailMeButton.text.toString(),
            )
            viewModel.setReferrerPage(AnalyticsPage.FORGOTPASSWORD.value)
            feedbackService.sendFeedback(
                requireContext(),
                ElementType.EMAIL_ME.value,
                FeedbackState.Dismissed,
            )
            // The button stays enabled here, so each further click submits again.
            viewModel.submitEmail(email)
        }
    }

    private fun setupEmailInput() {
        binding.email.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    /* Not Used */
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    /* Not Used */
                }

                // Only focused edits clear the error and emit, so text set without focus, such as
                // the prefill, does not start validation. debounce emits off the main thread,
                // hence observeOn. For example, keystrokes at 0 ms and 800 ms lead to one
                // validation at about 2300 ms.
                override fun afterTextChanged(editable: Editable?) {
                    if (binding.email.hasFocus()) {
                        binding.emailLayout.error = null
                        emailInput.onNext(editable.toString())
                    }
                }
            },
        )

        // Validate only after the user has stopped typing for a moment
        emailInput.debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.validateEmail(email) }
            .addTo(disposables)
    }

    private fun observeViewModel() {
        // An error disables submitting until a later emailValidEvent. The emitted value is
        // converted to an Int and used as a string resource id.
        viewModel.errorMessageId.observe(viewLifecycleOwner) { error ->
            binding.emailMeButton.isEnabled = false
            val errorString = getString(error.toInt())
            binding.emailLayout.error = errorString
            // Tracks the resolved text, not the resource id.
            viewModel.trackErrorMessage(errorString)
        }

        viewModel.emailValidEvent.observe(viewLifecycleOwner) {
            binding.emailMeButton.isEnabled = true
            binding.emailLayout.error = null
        }

        // Each token hides the form behind the loading view and starts verification.
        viewModel.resetToken.observe(viewLifecycleOwner) { resetToken ->
            startArkose(resetToken)
        }

        viewModel.resetSuccessEvent.observe(viewLifecycleOwner) {
            showArkoseCancelled()
        }

        viewModel.resetCompleteEvent.observe(viewLifecycleOwner) {
            navigateToCompleted()
        }

        viewModel.resetFailureEvent.observe(viewLifecycleOwner) {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        // Restores the form that startArkose hid. The button only dismisses the dialog, and the
        // user submits again from the form.
        setLoading(false)
        MaterialAlertDialogBuilder(requireContext())
            .F(R.string.error_title)
            .u(R.string.error_something_went_wrong)
            .setPositiveButton(R.string.button_try_again) { dialog, _ ->
                dialog.dismiss()
            }
            .n()
    }

    private fun navigateToCompleted() {
        // Passes the current field text under the same argument key used to read the prefill.
        val clientData = bundleOf(getString(R.string.nav_arg_email) to email)
        findNavController()
            .navigate(R.id.resetPasswordCompletedFragment, clientData)
    }

    private fun showArkoseCancelled() {
        // Ends the loading state set by startArkose before showing the toast.
        setLoading(false)
        Toast.makeText(context, R.string.create_account_arkose_cancelled, Toast.LENGTH_SHORT).show()
    }

    private fun startArkose(resetToken: String) {
        setLoading(true)
        viewModel.setAuthenticationActionType(AuthenticationPayload.ActionType.FORGOT_PASSWORD)
        // The request code passed here must match the one given to handleResult below, or the
        // result is not matched.
        val intent = LunaArkoseActivity.createIntent(requireContext(), resetToken, "DPLUS_AndroidTV")
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 200)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the request code matches 200, a token submits the reset together with the current
        // email. The error callback and the last callback both call signalResetSuccess, which
        // leads through resetSuccessEvent to showArkoseCancelled.
        ArkoseResultHandler.ResultData.handleResult(
            ArkoseResultHandler.ResultData(requestCode, resultCode, data),
            200,
            { arkoseToken -> viewModel.submitPasswordReset(arkoseToken, email) },
            { arkoseError ->
                Timber.i("Arkose failed: $arkoseError")
                viewModel.signalResetSuccess()
            },
            { viewModel.signalResetSuccess() },
        )
    }

    private fun setLoading(isLoading: Boolean) {
        // Content and loading are always shown one at a time, never together.
        binding.content.isVisible = !isLoading
        binding.loading.isVisible = isLoading
    }

    companion object
}
