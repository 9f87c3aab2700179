/*
 * Confirms that a password-reset email was sent, showing the address in bold and a clickable
 * contact-us phrase. Clicks on that phrase and on the terms and privacy links pass a link key to
 * AccountMenuViewModel.selectLink. The view model's selectedLinks pairs then open
 * WebViewModalActivity. Both the close icon and the back button call showLoadingState, and when
 * menuState reports Initial the hosting activity finishes.
 */
package com.veltavo.plus.presentation.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.d
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.f
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.ResetPasswordSuccessBinding
import com.veltavo.plus.presentation.activities.WebViewModalActivity
import com.veltavo.plus.presentation.viewmodel.AccountMenuViewModel
import com.veltavo.plus.ui.components.utils.createClickableSpan
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordSuccessFragment : TrackedFragment() {

    companion object {

        /**
         * Keys handed to selectLink to say which link was chosen.
         */
        const val RESET_PASSWORD_TERMS_AND_CONDITIONS = "terms-of-service-link"

        const val RESET_PASSWORD_PRIVACY_POLICY = "privacy-policy-link"

        const val RESET_PASSWORD_CONTACT_US = "contact-us-link"
    }

    private var binding: ResetPasswordSuccessBinding? = null

    private val getBinding get() = checkNotNull(binding)

    private val getViewModel: AccountMenuViewModel by viewModel()

    /**
     * Enabled from creation, so once registered it overrides default back navigation while this
     * view exists.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getViewModel.showLoadingState()
        }
    }

    private fun reportLinkClick(link: String) = getViewModel.selectLink(link)

    /**
     * Only Initial finishes the activity; every other state is ignored here.
     */
    private fun handleUiEvent(event: AccountMenuViewModel.MenuState) {
        when (event) {
            AccountMenuViewModel.MenuState.Initial -> requireActivity().finish()
            else -> {
                /* Do nothing by default */
            }
        }
    }

    private fun onCloseClicked(view: View?) = getViewModel.showLoadingState()

    private fun onTermsClicked(view: View?) =
        reportLinkClick(RESET_PASSWORD_TERMS_AND_CONDITIONS)

    private fun onPrivacyClicked(view: View?) =
        reportLinkClick(RESET_PASSWORD_PRIVACY_POLICY)

    /**
     * The pair's second value is passed before its first: Pair(a, b) becomes newIntent(context, b,
     * a).
     */
    private fun onLaunchPair(pair: Pair<String, String>) {
        openNextScreen(pair.first, pair.second)
    }

    private fun onUiEvent(event: AccountMenuViewModel.MenuState) {
        handleUiEvent(event)
    }

    private fun openNextScreen(name: String, value: String) {
        val intent = WebViewModalActivity.newIntent(requireContext(), value, name)
        startActivity(intent)
    }

    /**
     * Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
     * destroyed; onDestroyView also removes it explicitly.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Bold goes on the email's range and the clickable span on the contact-us range, whatever the
     * index names suggest. For an email of length 12 found at index 10, bold covers 10 to 22.
     * indexOf takes the first match only. If either string is absent it gives -1, and setSpan then
     * throws IndexOutOfBoundsException.
     */
    private fun setupDescription(email: String) {
        val contactUsText = getString(R.string.reset_password_success_contact_us)
        val description =
            getString(R.string.reset_password_success_description, email, contactUsText)
        val boldSpanned = SpannableString(description)
        val boldStartIndex = boldSpanned.indexOf(contactUsText)
        val boldEndIndex = boldStartIndex + contactUsText.length
        val emailStartIndex = boldSpanned.indexOf(email)
        val emailEndIndex = emailStartIndex + email.length
        val boldSpannableString = StyleSpan(Typeface.BOLD)
        boldSpanned.setSpan(
            boldSpannableString,
            emailStartIndex,
            emailEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val clickSpannableString = createClickableSpan {
            reportLinkClick(RESET_PASSWORD_CONTACT_US)
        }
        boldSpanned.setSpan(
            clickSpannableString,
            boldStartIndex,
            boldEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        with(getBinding) {
            // LinkMovementMethod is needed for the clickable span to receive clicks.
            this.description.movementMethod = LinkMovementMethod.getInstance()
            this.description.text = boldSpanned
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Screen tracking starts before the binding is inflated.
        initBrowseEvent(AnalyticsPage.FORGOTPASSWORDEMAILSENT)
        binding = ResetPasswordSuccessBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed here as well, so it does not outlive this view.
        backPressedCallback.remove()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailKey = getString(R.string.nav_arg_email)
        // The argument key comes from a string resource; a missing argument falls back to an empty
        // email.
        val email = arguments?.getString(emailKey) ?: ""
        val navController = d.a(this)
        val navGraph = navController.graph
        // The fallback lambda returns false, so any navigate-up the graph cannot handle is
        // reported as not handled.
        val appBarConfig = AppBarConfiguration(navGraph, null) { false }
        registerBackHandler()
        f.a(
            getBinding.toolbar.toolbarOnboarding, navController, appBarConfig
        )
        // After toolbar setup, the title is cleared and the icon becomes a close mark. Its click
        // goes to onCloseClicked, which has the same effect as back.
        getBinding.toolbar.toolbarOnboarding.title = null
        getBinding.toolbar.toolbarOnboarding
            .setNavigationIcon(R.drawable.ic_close)
        getBinding.toolbar.toolbarOnboarding
            .setNavigationOnClickListener { onCloseClicked(it) }
        getBinding.visitorsAgreement.setOnClickListener { onTermsClicked(it) }
        getBinding.privacyPolicy.setOnClickListener { onPrivacyClicked(it) }
        setupDescription(email)
        getViewModel.apply {
            // Observed on the view lifecycle, so link launches and finishing stop once the view is
            // gone.
            selectedLinks.observe(viewLifecycleOwner, ::onLaunchPair)
            menuState.observe(viewLifecycleOwner, ::onUiEvent)
        }
        // Paint time is reported only after all views and observers are set up.
        reportScreenPaintTime()
    }
}
