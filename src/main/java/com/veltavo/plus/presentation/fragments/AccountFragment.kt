/*
 * Runs the account settings screen. It shows or hides account groups based on login effects, sets
 * the account description from subscription states, and opens the auth launcher when a navigation
 * event arrives. onViewCreated sets the binding first, then wires observers, key and click
 * listeners, two flow collectors and the portability status view, all of which read the binding
 * through getBinding. Flows are collected in the view lifecycle scope and LiveData is observed
 * with viewLifecycleOwner, so every subscription ends at onDestroyView, where the binding is
 * cleared. The subscription list is requested on view creation and again by refreshAccount.
 */
package com.veltavo.plus.presentation.fragments

import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.databinding.AccountBinding
import com.veltavo.plus.portability.messaging.presentation.BaseMessagingViewModel
import com.veltavo.plus.portability.messaging.view.MessagingViewBinder
import com.veltavo.plus.portability.messaging.view.MessagingViewFactory
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.interfaces.RefreshListener
import com.veltavo.plus.presentation.models.PaymentMethod
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.models.account.AccountEffect
import com.veltavo.plus.presentation.models.account.AccountNavigation
import com.veltavo.plus.presentation.viewmodel.AccountViewModel
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : TrackedFragment(), RefreshListener {

    /**
     * accountViewModel supplies the subscription list, payment method states and the update
     * signal. billingViewModel supplies login effects, navigation events, sign-in and sign-up
     * emission and regionHomePath.
     */
    @get:JvmName("accountViewModelDelegate") private val accountViewModel by viewModel<SubscriptionViewModel>()
    @get:JvmName("billingViewModelDelegate") private val billingViewModel by viewModel<AccountViewModel>()
    @get:JvmName("messagingViewDelegate") private val messagingView by inject<MessagingViewBinder>()
    @get:JvmName("messagingPresentationViewDelegate") private val messagingPresentationView by inject<MessagingViewFactory>()
    @get:JvmName("messagingPresentationDelegate") private val messagingPresentation by viewModel<BaseMessagingViewModel>()
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: AccountBinding? = null

    /**
     * A D-pad up press on the sign-in button clears its focus and, when the parent is a
     * SettingsFragment, sends the parent back to its main menu.
     */
    private fun setupKeyListener() = with(getBinding().btnSignIn) {
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                getBinding().btnSignIn.clearFocus()
                (parentFragment as? SettingsFragment)?.resetToMainMenu()
            }
            // Returning false leaves the key event unconsumed, so default focus handling still
            // runs after the reset.
            false
        }
    }

    /**
     * Throws if called outside the view lifecycle, for example from a late callback after
     * onDestroyView.
     */
    private fun getBinding(): AccountBinding = binding!!

    private fun getBillingViewModel() = billingViewModel

    private fun getMessagingView() = messagingView

    private fun getMessagingPresentationView() = messagingPresentationView

    private fun getMessagingPresentation() = messagingPresentation

    private fun getAccountViewModel() = accountViewModel

    /**
     * Only moves focus to the sign-in button; reloading data is what refreshAccount does.
     */
    override fun onRefresh() {
        getBinding().btnSignIn.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts screen-load tracking for the ACCOUNT page before inflation; setupObservers later
        // calls onContentLoaded and reportScreenPaintTime.
        beginScreenLoad(AnalyticsPage.ACCOUNT)
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while it stays on
        // the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the setup calls below, since each of them reads the binding through
        // getBinding.
        binding = AccountBinding.bind(view)
        setupObservers()
        setupKeyListener()
        setupClickListeners()
        collectAccountState()
        collectAccountActions()
        addPortabilityStatusView()
    }

    fun refreshAccount() {
        getAccountViewModel().getSubscriptionList()
    }

    private fun collectAccountState() {
        // Collection runs on the view lifecycle, so an effect that comes in after onDestroyView
        // (the fragment kept on the back stack) never reaches a dropped binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // ShowLoading and ShowIAPDisabled show the manage-account group, while ShowRetry swaps
            // in the subscription group and portability container. ShowSuccess shows the
            // manage-account group and also hides the sign-up title and button.
            getBillingViewModel().loginStateReadOnly.collect { event ->
                when (event) {
                    is AccountEffect.ShowLoading -> {
                        setAccountGroupVisibility(true)
                    }

                    is AccountEffect.ShowRetry -> {
                        setAccountGroupVisibility(false)
                    }

                    is AccountEffect.ShowSuccess -> {
                        showAccountGroup()
                    }

                    is AccountEffect.ShowIAPDisabled -> {
                        setAccountGroupVisibility(true)
                        showIapSubscriptionTitle(event.regionHomePageUrl)
                    }

                    is AccountEffect.ShowDismiss -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun collectAccountActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both events open the auth launcher and differ only in the ScreenState passed: Idle
            // for account settings, Loading for sign-in.
            getBillingViewModel().navigationEventsFlow.collect { event ->
                when (event) {
                    is AccountNavigation.ShowAccountSettings -> {
                        AuthLauncherActivity.start(
                            this@AccountFragment.context,
                            ScreenState.Idle
                        )
                    }

                    is AccountNavigation.ShowSignIn -> {
                        AuthLauncherActivity.start(
                            this@AccountFragment.context,
                            ScreenState.Loading
                        )
                    }
                }
            }
        }
    }

    private fun addPortabilityStatusView() {
        // A new view is created each time the fragment view is created and bound with the view
        // lifecycle scope, so its updates stop with the view.
        val messagingView = getMessagingPresentationView()
            .createView(requireContext())
        getBinding().eeaPortabilityStatusContainer.addView(messagingView)
        getMessagingView().bind(
            messagingView,
            getMessagingPresentation(),
            viewLifecycleOwner.lifecycleScope
        )
    }

    /**
     * Unlike setAccountGroupVisibility(true), this leaves the portability container's visibility
     * unchanged and hides the sign-up title and button.
     */
    private fun showAccountGroup() = with(getBinding()) {
        manageAccountGroup.visibility = View.VISIBLE
        manageSubscriptionGroup.visibility = View.GONE
        accountSignUpTitle.visibility = View.GONE
        btnSignUp.visibility = View.GONE
    }

    /**
     * The handler runs with the state as receiver, and the `when` rebinds it to `it` so provider
     * branches can read their fields after the smart cast.
     */
    private fun observePaymentMethod(subscriptionState: OneShotEvent<out SubscriptionState>) {
        subscriptionState.handleContent {
            when (val it = this) {
                // Google-billed states show the Google display name. Provider states format
                // payment_method_text with their own provider value instead.
                SubscriptionState.Success,
                is SubscriptionState.SubscriptionActive,
                is SubscriptionState.GoogleSubscriptionCanceled -> getBinding().accountDescription.text =
                    getString(
                        R.string.payment_method_text,
                        PaymentMethod.GOOGLE.displayName
                    )
                is SubscriptionState.PaymentProvider -> getBinding().accountDescription.text =
                    getString(
                        R.string.payment_method_text,
                        it.provider
                    )
                is SubscriptionState.AmazonProvider -> getBinding().accountDescription.text =
                    getString(
                        R.string.payment_method_text,
                        it.provider
                    )
                // Empty2 and Failed each replace the description with a fixed string rather than a
                // payment method.
                SubscriptionState.Empty2 -> getBinding().accountDescription.text =
                    getString(R.string.paused_subscription)
                SubscriptionState.Failed -> getBinding().accountDescription.text =
                    getString(R.string.account_on_hold)
                is SubscriptionState.SubscriptionTerminated,
                is SubscriptionState.WebPaymentProvider,
                SubscriptionState.Idle,
                SubscriptionState.Loading -> {
                    // Terminated, web-paid, idle and loading states all point the user to the
                    // region home path from billingViewModel.
                    getBinding().accountDescription.text =
                        getString(
                            R.string.go_to_my_account,
                            getBillingViewModel().regionHomePath
                        )
                }
                else -> {
                    // other states leave the description unchanged
                }
            }
        }
    }

    private fun setupClickListeners() {
        // Clicks only emit events on billingViewModel; the resulting navigation comes back through
        // navigationEventsFlow in collectAccountActions.
        getBinding().btnSignIn.setOnClickListener {
            getBillingViewModel().emitSignInEvent()
        }
        getBinding().btnSignUp.setOnClickListener {
            getBillingViewModel().emitSignUpEvent()
        }
    }

    private fun setupObservers() {
        getAccountViewModel()
            .getNavigationEvents()
            .observe(viewLifecycleOwner, ::observePaymentMethod)
        // Each subscriptions-updated emission reports paint time, so every refresh can report
        // again.
        getAccountViewModel()
            .getSubscriptionsUpdated()
            .observe(viewLifecycleOwner) { reportScreenPaintTime() }
        getBinding().accountTitle.text =
            getString(R.string.manage_account)
        // Content is marked loaded right after the title is set, before the subscription list has
        // arrived.
        onContentLoaded()
        // Requested after both observers are registered, so the response reaches
        // observePaymentMethod and the paint-time report.
        getAccountViewModel().getSubscriptionList()
    }

    /**
     * With true, the manage-account group is shown and the subscription group and portability
     * container are hidden. With false, the manage-account group is hidden and the other two are
     * shown.
     */
    fun setAccountGroupVisibility(isDefaultState: Boolean) {
        getBinding().manageAccountGroup.isVisible = isDefaultState
        getBinding().manageSubscriptionGroup.isVisible = !isDefaultState
        getBinding().eeaPortabilityStatusContainer.isVisible = !isDefaultState
    }

    /**
     * Hides the sign-up button but leaves the title's visibility unchanged; the title text is
     * formatted with the given URL.
     */
    fun showIapSubscriptionTitle(regionHomePageUrl: String) {
        getBinding().btnSignUp.isVisible = false
        getBinding().accountSignUpTitle.text =
            getString(R.string.account_iap_subscription_title, regionHomePageUrl)
    }
}
