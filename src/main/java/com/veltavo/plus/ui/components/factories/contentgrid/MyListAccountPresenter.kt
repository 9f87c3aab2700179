/*
 * Shows the My List panel of a Leanback row, either account sign-in prompts or a "no saved shows"
 * message with a browse button, chosen by the account login state. Binding starts two collectors
 * tied to the lifecycle owner: one maps login effects to which part of the layout is revealed, and
 * one opens AuthLauncherActivity on navigation events. Both collectors start only while the page
 * belongs to the alias helper's list. Jobs from the previous bind are cancelled on rebind and on
 * unbind. Both view models come from the argument's viewModelStoreOwner.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.features.MainNavigationTabSwitchParams
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.databinding.NoSavedShowsBinding
import com.veltavo.plus.databinding.SignInUpBinding
import com.veltavo.plus.extensions.indexOfAlias
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import com.veltavo.plus.presentation.models.account.AccountEffect
import com.veltavo.plus.presentation.models.account.AccountNavigation
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.presentation.viewmodel.AccountViewModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.views.MainActivityToolbar
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.luna.presentation.viewmodel.ScreenState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyListAccountPresenter(
    private val argument: ComponentTemplate.ViewArguments,
    val context: Context,
    alias: Int?,
    private val contentItem: Page?,
    private val lunaSDK: LunaLauncher,
    val pageHelper: PageAliasHelper,
) : Presenter() {

    /**
     * The collectors started by the last bind; the next bind and onUnbindViewHolder cancel them.
     */
    private var accountJobs = emptyList<Job>()

    /**
     * The when runs while the presenter is being constructed, so an owner that is neither an
     * activity nor a fragment makes construction throw. Koin's viewModel returns a Lazy, so the
     * AccountViewModel itself is only created on first use, scoped to that owner.
     */
    private val myListViewModel: AccountViewModel by when (val appCompatActivity = argument.viewModelStoreOwner) {
        is ComponentActivity -> appCompatActivity.viewModel<AccountViewModel>()
        is Fragment -> appCompatActivity.viewModel<AccountViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Resolved from the same owner in the same way; it is only used for the browse-shows click
     * event.
     */
    private val accountViewModel: AnalyticsViewModel by when (val appCompatActivity = argument.viewModelStoreOwner) {
        is ComponentActivity -> appCompatActivity.viewModel<AnalyticsViewModel>()
        is Fragment -> appCompatActivity.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val binding = NoSavedShowsBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // With a non-null parent and attachToRoot false, inflate sets layout params generated by
        // the parent, so width can be assigned here to stretch the panel to the available width.
        binding.root.layoutParams.width = DisplayUtils.getAvailableWidth(context)
        binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, android.R.color.transparent))
        return BindingViewHolder(binding)
    }

    /**
     * The item is ignored; what appears depends only on the account effects collected below.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Account state is only observed while this page is part of the helper's list
        if (pageHelper.isPageInList(contentItem)) {
            // Each bind cancels the collectors of the previous one, so rebinding never adds
            // another pair tied to the lifecycle owner.
            accountJobs.forEach { it.cancel() }
            // The cast assumes every holder passed here came from onCreateViewHolder.
            accountJobs = listOf(observeAccountUi((viewHolder as BindingViewHolder).binding), observeAccountState())
        }
    }

    /**
     * ShowAccountSettings starts the auth screen in the Idle state and ShowSignIn starts it in the
     * Loading state; any other navigation event is ignored.
     */
    private fun observeAccountState(): Job {
        return argument.lifecycleOwner.launchInLifecycle {
            myListViewModel.navigationEventsFlow.collect {
                if (it is AccountNavigation.ShowAccountSettings) {
                    AuthLauncherActivity.start(context, ScreenState.Idle)
                } else if (it is AccountNavigation.ShowSignIn) {
                    AuthLauncherActivity.start(context, ScreenState.Loading)
                }
            }
        }
    }

    /**
     * ShowLoading reveals the sign-in and sign-up block, ShowRetry reveals the empty-list group,
     * and ShowIAPDisabled reveals the block with a subtitle; other effects leave the views
     * unchanged.
     */
    private fun observeAccountUi(binding: NoSavedShowsBinding?): Job {
        return argument.lifecycleOwner.launchInLifecycle {
            myListViewModel.loginStateReadOnly.collect {
                when (it) {
                    is AccountEffect.ShowLoading -> bindContent(binding)
                    is AccountEffect.ShowRetry -> bindFocus(binding)
                    is AccountEffect.ShowIAPDisabled -> bindSubtitle(binding, it.regionHomePageUrl)
                    else -> Unit
                }
            }
        }
    }

    /**
     * The list is kept after cancelling; cancelling an already cancelled Job again on the next
     * bind does nothing.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        accountJobs.forEach { it.cancel() }
    }

    private fun bindContent(binding: NoSavedShowsBinding?) {
        val accountBinding = binding?.myListAccountManagement
        accountBinding?.root?.visibility = View.VISIBLE
        bindSignInButton(accountBinding)
        bindCancelButton(accountBinding)
    }

    /**
     * Despite the name, this wires the sign-up button to emitSignUpEvent.
     */
    private fun bindCancelButton(binding: SignInUpBinding?) {
        binding?.signUpButton?.setOnClickListener {
            myListViewModel.emitSignUpEvent()
        }
    }

    private fun bindSignInButton(binding: SignInUpBinding?) {
        binding?.signInButton?.setOnClickListener {
            myListViewModel.emitSignInEvent()
        }
    }

    /**
     * Clicking sends the analytics event, adjusts the host activity's views and then switches the
     * main navigation tab.
     */
    private fun bindBrowseButton(binding: NoSavedShowsBinding?) {
        binding?.browseShowsButton?.setOnClickListener {
            sendBrowseShowsEvent()
            // Inside with, the session feature is the receiver for indexOfAlias, getMenuItems and
            // switchTab.
            with(lunaSDK.sessionFeature) {
                context.getActivity()
                    ?.findRootView()
                    ?.findViewById<View>(R.id.lunaNavHostFragment)
                    ?.apply {
                        // Only the top padding of the nav host is cleared; the left, right and
                        // bottom padding are kept.
                        setPadding(
                            paddingLeft,
                            0,
                            paddingRight,
                            paddingBottom,
                        )
                    }
                context.getActivity()
                    ?.findRootView()
                    ?.findViewById<TextView?>(R.id.toolbarTextView)?.visibility = View.INVISIBLE

                // A null index skips both the title update and the tab switch; an index beyond the
                // menu items sets the toolbar title to an empty string.
                indexOfAlias(pageHelper.getAliases())?.also { navIndex ->
                    MainActivityToolbar.currentNavTitle = getMenuItems().getOrNull(navIndex)?.alias ?: ""
                    switchTab(MainNavigationTabSwitchParams(navIndex, false))
                }
            }
        }
    }

    /**
     * With accessibility on, the two texts become focusable so they can be reached, and focus
     * moves to the browse button; otherwise both texts are made non-focusable.
     */
    private fun bindFocus(binding: NoSavedShowsBinding?) {
        binding?.noSavedShowsGroup?.visibility = View.VISIBLE
        if (context.isAccessibilityEnabled()) {
            binding?.noShowsText?.isFocusable = true
            binding?.addShowHint?.isFocusable = true
            binding?.browseShowsButton?.requestFocus()
        } else {
            binding?.noShowsText?.isFocusable = false
            binding?.addShowHint?.isFocusable = false
        }
        bindBrowseButton(binding)
    }

    /**
     * The region URL fills the subtitle's format argument; the sign-up button is hidden, so only
     * sign in stays clickable.
     */
    private fun bindSubtitle(binding: NoSavedShowsBinding?, regionHomePageUrl: String) {
        val accountBinding = binding?.myListAccountManagement
        accountBinding?.root?.visibility = View.VISIBLE
        accountBinding?.subtitle?.text =
            context.getString(R.string.my_list_web_account_mgmt_subtitle, regionHomePageUrl)
        accountBinding?.signUpButton?.visibility = View.GONE
        bindSignInButton(accountBinding)
    }

    /**
     * The click is reported with the browse-shows element type, the My List page as its container
     * and the localized button label as its name.
     */
    private fun sendBrowseShowsEvent() {
        accountViewModel.triggerClickEvent(
            element = ElementType2.BROWSESHOWS.value,
            locationContainer = AnalyticsPage.MYLIST.value,
            name = context.getString(R.string.browse_shows),
        )
    }

    /**
     * The holder keeps the binding so that later binds can reach the inflated child views.
     */
    inner class BindingViewHolder(val binding: NoSavedShowsBinding) : Presenter.ViewHolder(binding.root)
}
