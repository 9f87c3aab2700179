/*
 * Drives a TV account-creation form whose email and password fields feed a view model, and routes
 * the view model's ArkoseState events into a human-check activity, sign-in, error dialogs or
 * closing the host. Setup runs in onViewCreated, which binds the layout, streams text changes to
 * the view model, validates on focus loss, builds the terms links and price text, then observes
 * form state and click events. The Arkose activity is started with request code 100, and
 * onActivityResult reads that code back, either registering with the current field text or
 * emitting an error state through createAccountClicks. Form tracking sends INITIATE on field focus
 * and ABANDON when the view is destroyed.
 */
package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.app.shared.PlatformService
import com.app.shared.ui.arkose.ArkoseActivityResult
import com.app.tv.core.ui.views.ClickableLinkSpan
import com.app.tv.core.ui.views.tracking.RegistrationTracker
import com.app.tv.databinding.FragmentCreateAccountBinding
import com.app.tv.presentation.createaccount.CreateAccountViewModel
import com.app.tv.presentation.signin.SignInNavigator
import com.app.tv.presentation.state.ArkoseState
import com.app.util.event.Event
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.google.android.material.textfield.TextInputEditText
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import f.i.a.c.y.b
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class CreateAccountFragment : Fragment(), TraceFieldInterface {
    /**
     * The view model is injected by Koin and scoped to this fragment; the create-account events
     * observed below come from it.
     */
    private val viewModel: CreateAccountViewModel by viewModel()
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onViewCreated, so any method reading it, including onActivityResult, needs the
     * view to have been created first.
     */
    private lateinit var binding: FragmentCreateAccountBinding

    private val platformService: PlatformService by inject()

    /**
     * Registration form tracking for the lifecycle of this fragment.
     */
    private val tracker: RegistrationTracker by inject()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 here must match the code launchArkose passes to startActivityForResult,
        // or the result would not be recognised as an Arkose result.
        val result = ArkoseActivityResult.ActivityResult(requestCode, resultCode, data)
        // The success callback registers using whatever the email and password fields hold at
        // return time, not the values from when Continue was pressed.
        ArkoseActivityResult.result(result, 100, { token ->
            viewModel.register(
                token,
                binding.createAccountEmail.text.toString(),
                binding.createAccountPassword.text.toString()
            )
        }, { error ->
            d3.a.a.d.p("Arkose failed: $error")
            // A failure and the third callback both wrap ArkoseErrorState in an Event for
            // createAccountClicks, which handleCreateAccountEvent turns into the cancelled toast.
            viewModel.createAccountClicks.m(Event(ArkoseState.ArkoseErrorState))
        }, {
            viewModel.createAccountClicks.m(Event(ArkoseState.ArkoseErrorState))
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation is bracketed by enterMethod and exitMethod so the trace covers only the layout
        // inflation.
        TraceMachine.enterMethod(null, "CreateAccountFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_create_account, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Traces in onCreateView are started without a parent, so nothing is kept here.
    }

    override fun onDestroyView() {
        /**
         * The abandon tracking event is fired before the view and its subscriptions are torn down.
         */
        tracker.trackFormEvent(FormPayload.ActionType.ABANDON, "registration", "users/registration/registerAndLogin")
        // Tracking runs first, while the fragment still has its view; the disposables are handled
        // only after the superclass teardown.
        super.onDestroyView()
        disposables.e()
    }

    /**
     * Binds the form, wires the input validation, the toolbar, the terms links and the price plan,
     * and starts observing the form state and the create account events of the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCreateAccountBinding.bind(view)

        binding.createAccountEmail.addTextChangedListener(object: TextWatcher {
            // Every edit pushes the full current text, so an emptied field sends an empty string
            // rather than nothing.
            override fun afterTextChanged(editText: Editable?) = viewModel.emailInput.onNext(editText.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.createAccountPassword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editText: Editable?) = viewModel.passwordInput.onNext(editText.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The toolbar is looked up in the host activity's layout, not in this fragment's view, so
        // it may be null.
        setupToolbar(activity?.findViewById(R.id.createAccountToolbar))

        binding.createAccountEmail.onFocusChangeListener =
            View.OnFocusChangeListener { editText, hasFocus ->
                if (editText is TextInputEditText) {
                    val emailText = editText.text.toString()
                    // Validation runs only when a field loses focus; the true flag is passed for
                    // both fields.
                    when {
                        editText.id == R.id.createAccountEmail && !hasFocus ->
                            viewModel.validateEmail(emailText, true)

                        editText.id == R.id.createAccountPassword && !hasFocus ->
                            viewModel.validatePassword(emailText, true)
                    }
                    // Gaining focus on either field sends an INITIATE event, so moving between the
                    // two fields sends it again each time.
                    if (
                        (editText.id == R.id.createAccountEmail
                                || editText.id == R.id.createAccountPassword) && hasFocus
                    ) {
                        tracker.trackFormEvent(FormPayload.ActionType.INITIATE, "registration", "users/registration/registerAndLogin")
                    }
                }
            }

        binding.createAccountPassword.onFocusChangeListener =
            View.OnFocusChangeListener { editText, hasFocus ->
                if (editText is TextInputEditText) {
                    val passwordText = editText.text.toString()
                    when {
                        editText.id == R.id.createAccountEmail && !hasFocus ->
                            viewModel.validateEmail(passwordText, true)

                        editText.id == R.id.createAccountPassword && !hasFocus ->
                            viewModel.validatePassword(passwordText, true)
                    }
                    if (
                        (editText.id == R.id.createAccountEmail
                                || editText.id == R.id.createAccountPassword) && hasFocus
                    ) {
                        tracker.trackFormEvent(FormPayload.ActionType.INITIATE, "registration", "users/registration/registerAndLogin")
                    }
                }
            }

        // Continue hands the current text of both fields to the view model, which answers through
        // createAccountClicks.
        binding.createAccountContinue.setOnClickListener {
            viewModel.onCreateAccountClicked(
                binding.createAccountEmail.text.toString(),
                binding.createAccountPassword.text.toString()
            )
        }

        binding.createAccountTerms.apply {
            movementMethod = LinkMovementMethod.getInstance()
            // The template takes the two link labels as format arguments, in the order of
            // termsActions.
            val termsTemplate = getString(R.string.create_account_terms)
            val termsActions = listOf(
                getString(R.string.create_account_terms_link) to { viewModel.onTermsLinkClicked() },
                getString(R.string.create_account_privacy_link) to {
                    viewModel.onPrivacyLinkClicked()
                }
            )
            val termsText = String.format(termsTemplate, *termsActions.map { it.first }.toTypedArray())
            text = SpannableString(termsText).apply {
                termsActions.forEach {
                    val linkText = it.first
                    val linkAction = it.second
                    // indexOf finds the first occurrence, so a label that also appears earlier in
                    // the template gets its span there. Example: "Agree to %1$s and %2$s" with
                    // "Terms" and "Privacy" gives "Agree to Terms and Privacy", and Terms spans 9
                    // to 14.
                    val start = termsText.indexOf(linkText)

                    setSpan(
                        ClickableLinkSpan(
                            linkAction
                        ),
                        start,
                        start + linkText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.createAccountPricePlan.apply {
            // A missing product, plan list or first plan gives an empty string. The HTML is parsed
            // and then flattened with toString, so markup is removed and only plain text is shown;
            // "<b>4.99</b>/month" becomes "4.99/month".
            text = (viewModel.lunaSDK.purchaseFeature.product?.pricePlans?.firstOrNull()?.description ?: "")
                .let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(it)
                    }
                }.toString()
        }
        v2.e0.c.Q2(binding.root)

        viewModel.run {

            email.observe(viewLifecycleOwner, Observer {
                // Each field is written only when it differs from what the layout already shows.
                if (binding.createAccountPasswordLayout.helperText != it.passwordHelperText) {
                    binding.createAccountPasswordLayout.helperText = it.passwordHelperText
                }

                if (binding.createAccountEmailLayout.error != it.emailError) {
                    binding.createAccountEmailLayout.error = it.emailError
                }

                if (binding.createAccountPasswordLayout.error != it.passwordError) {
                    binding.createAccountPasswordLayout.error = it.passwordError
                }
            })

            // Events go through consume before reaching handleCreateAccountEvent.
            createAccountClicks.observe(viewLifecycleOwner, Observer {
                it.consume {
                    handleCreateAccountEvent(it)
                }
            })

            loadConfig()
        }
    }

    /**
     * Every ArkoseState case is matched: a token starts the check, completion opens sign-in, an
     * error shows a toast, register errors open dialogs, and success closes the host activity.
     */
    private fun CreateAccountFragment.handleCreateAccountEvent(arkoseState: ArkoseState) {
        when (arkoseState) {
            is ArkoseState.ArkoseTokenState -> {
                launchArkose(arkoseState.token)
            }
            is ArkoseState.ArkoseCompletedState -> {
                startSignIn(arkoseState.email, arkoseState.password)
            }
            is ArkoseState.ArkoseErrorState -> {
                showArkoseCancelledToast()
            }
            is ArkoseState.RegisterErrorState -> {
                handleRegisterError(arkoseState)
            }
            is ArkoseState.RegisterSuccessState -> {
                finishHostActivity()
            }
        }
    }

    /**
     * The host must be an AppCompatActivity, because the cast is unchecked. With a null toolbar
     * the support action bar is set to null and no navigation listener is attached.
     */
    private fun setupToolbar(toolbar: Toolbar?) = (activity as AppCompatActivity).apply {
        setSupportActionBar(toolbar)
        supportActionBar?.r(false)
        supportActionBar?.q(true)
        // Navigation presses the activity's back action instead of popping this fragment directly.
        toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun handleRegisterError(registerError: ArkoseState.RegisterErrorState) {
        // Conflict, invalid-check and breached-password errors get their own messages; any other
        // RegisterErrorState subtype falls to the generic error dialog.
        when (registerError) {
            is ArkoseState.RegisterErrorState.RegisterConflictError -> {
                showAccountExistsDialog()
            }
            is ArkoseState.RegisterErrorState.ArkoseInvalidError -> {
                showArkoseInvalidError()
            }
            is ArkoseState.RegisterErrorState.BreachedPasswordError -> {
                showBreachError()
            }
            else -> {
                showCreateAccountError()
            }
        }
    }

    private fun startSignIn(email: String, password: String) {
        // The sign-in intent receives the password before the email, in that argument order.
        startActivity(SignInNavigator.createIntent(requireContext(), password, email))
    }

    private fun showCreateAccountError() =
        showMessageDialog(
            R.string.create_account_error_title,
            R.string.create_account_error_message
        )

    private fun showBreachError() =
        showMessageDialog(
            R.string.create_account_breach_error_title,
            R.string.create_account_breach_error_message
        )
    private fun showArkoseInvalidError() =
        showMessageDialog(R.string.create_account_error_title, R.string.error_arkose_invalid)

    /**
     * The try-again choice has an empty listener, so it only dismisses, while the login choice
     * finishes the host activity.
     */
    private fun showAccountExistsDialog() {
        b(requireContext())
            .apply {
                m(R.string.create_account_error)
                j(R.string.create_account_exists_generic_error_message)
                l(R.string.create_account_error_try_again, DialogInterface.OnClickListener { _, _ -> })
                k(R.string.create_account_exists_error_login, DialogInterface.OnClickListener { _, _ -> finishHostActivity() })
            }
            .i()
    }

    private fun CreateAccountFragment.showArkoseCancelledToast() {
        Toast.makeText(
            context,
            R.string.create_account_arkose_cancelled,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun CreateAccountFragment.launchArkose(token: String) {
        // The token from the view model and a fixed key string are packed into the intent; the
        // result comes back through onActivityResult.
        val arkoseIntent = LunaArkoseActivity.createIntent(requireContext(), token, "DPLUS_AndroidTV")
        startActivityForResult(arkoseIntent, 100)
    }

    /**
     * Both arguments are string resource ids, stored under the keys title and message. This
     * fragment is set as the dialog's target with CREATE_ACCOUNT_DIALOG_REQUEST.
     */
    private fun showMessageDialog(@StringRes title: Int, @StringRes message: Int) {
        val dialog = CreateAccountDialogFragment().apply {
            val bundle = Bundle().apply {
                putInt("title", title)
                putInt("message", message)
            }
            arguments = bundle
            setTargetFragment(this@CreateAccountFragment, CREATE_ACCOUNT_DIALOG_REQUEST)
        }
        // The dialog goes on the parent fragment manager under a fixed tag, so it is not nested
        // inside this fragment.
        dialog.show(parentFragmentManager, "createAccountDialogTag")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun finishHostActivity() {
        // When the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }

    companion object {
        /**
         * Dialog request code, kept apart from the 100 used for the Arkose activity result.
         */
        private const val CREATE_ACCOUNT_DIALOG_REQUEST = 200
    }
}
