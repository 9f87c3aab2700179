/*
 * Screen shown after a password-reset email is sent: it displays the address passed to create,
 * records analytics, and on OK returns to the sign-in flow. State lives in a SignInViewModel
 * shared at activity scope. It is updated at view creation (user token), on submit (current
 * screen) and on view teardown (previous screen name).
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.databinding.CheckAccountBinding
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.viewmodels.SignInViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckYourAccountFragment : TrackedFragment() {

    /**
     * Scoped to the activity, so this is the same instance that any other fragment of that
     * activity obtains this way.
     */
    private val viewModel by sharedViewModel<SignInViewModel>(owner = { requireActivity() })
    private var _binding: CheckAccountBinding? = null
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun create(emailAddress : String?): CheckYourAccountFragment {
            val frag = CheckYourAccountFragment()
            val arguments = Bundle()

            arguments.putString("EMAIL_ADDRESS",emailAddress)
            frag.arguments = arguments

            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so recreating the view records the screen load again.
        trackForgotPassword()
        return inflater.inflate(R.layout.fragment_check_account, container, false)
    }

    @VisibleForTesting
    fun trackForgotPassword() {
        beginScreenLoad(AnalyticsPage.FORGOTPASSWORDEMAILSENT)
        viewModel.trackValue(AnalyticsPage.FORGOTPASSWORD.value)
    }

    private fun onSubmitClicked(email : String?, button:View?) {
        // The button label is read from the binding here, before the removal below is committed
        // and the view is torn down.
        viewModel.trackElementClick(
            element = ElementType2.SUBMITBUTTON.value,
            targetScreen = AnalyticsPage.LOGIN.value,
            linkText = binding.okAction.text.toString()
        )
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        // Receives the email given to create, which may be null.
        AuthLauncherActivity.start(context,ScreenState.Idle, false, false, email)
        viewModel.setCurrentScreen(AnalyticsPage.LOGIN.value, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CheckAccountBinding.bind(view)
        populateViews()
        reportScreenPaintTime()
    }

    private fun populateViews() {
        val emailAddress = arguments?.getString("EMAIL_ADDRESS")
        binding.checkMessage.text = getString(R.string.check_message, emailAddress)
        // A missing address is stored as an empty string rather than null.
        viewModel.getUserToken().value = emailAddress.orEmpty()
        with(binding) {
            binding.okAction.setOnClickListener { onSubmitClicked(emailAddress, it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Runs after the binding is cleared on every view teardown, not only after a submit.
        viewModel.setPreviousScreenName(AnalyticsPage.LOGIN.value)
    }

    override fun onResume() {
        super.onResume()
        // Moves focus to the OK button each time the fragment resumes, so key input starts there.
        binding.okAction.requestFocus()
    }
}
