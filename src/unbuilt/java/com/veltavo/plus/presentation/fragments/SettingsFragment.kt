package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import discovery.plus.tv.databinding.FragmentSettingsBinding
import discovery.plus.tv.presentation.SettingsMenuAdapter
import discovery.plus.tv.presentation.listeners.SettingsMenuClickListener
import discovery.plus.tv.presentation.listeners.SettingsMenuObserver
import discovery.plus.tv.presentation.listeners.SettingsMenuSelectionListener
import discovery.plus.tv.presentation.viewmodels.ArticleViewModel
import discovery.plus.tv.settings.menu.AboutMenuItem
import discovery.plus.tv.settings.menu.AccountMenuItem
import discovery.plus.tv.settings.menu.HelpMenuItem
import discovery.plus.tv.settings.menu.PreferencesMenuItem
import discovery.plus.tv.settings.menu.content.SettingsContentFragment
import discovery.plus.tv.settings.menu.events.focus.SettingsFocusEvent
import discovery.plus.tv.ui.components.account.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Settings screen: a menu grid on the left and a child fragment in frameContainerAccount showing
 * the chosen section.
 */
@Instrumented
class SettingsFragment : Fragment(), TraceFieldInterface {
    // Shared with the hosting activity.
    private val settingsViewModel: Lazy<ArticleViewModel> = lazy {
        getViewModel<ArticleViewModel>(null, { activity as ViewModelStoreOwner })
    }

    private val accountViewModel: Lazy<AccountViewModel> = lazy {
        getViewModel<AccountViewModel>()
    }

    /**
     * Puts the screen back on its first entry, Account, which sits at position 0 of the menu list
     * built in onViewCreated. Needs the view bound, since adapter and binding are set there.
     */
    fun resetToMainMenu() {
        settingsViewModel.value.selectedMenuItem.m(AccountMenuItem())
        adapter.selectedPosition = 0
        adapter.notifyDataSetChanged()
        binding!!.gridMenuList.setSelectedPosition(0)
        binding!!.gridMenuList.requestFocus()
        // Only an Account child has per-screen state to clear; any other child fragment is left as
        // it is.
        if (childFragmentManager.findFragmentById(R.id.frameContainerAccount) is AccountFragment) {
            (childFragmentManager.findFragmentById(R.id.frameContainerAccount) as AccountFragment).accountViewModel
                .reset()
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SettingsMenuAdapter

    /**
     * Null before onViewCreated; the non-null assertions below throw if called outside that
     * window.
     */
    private var binding: FragmentSettingsBinding? = null

    override fun _nr_setTrace(trace: Trace?) {
        // The trace is not kept; onCreateView traces without it.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tracing wraps only the inflate call, so the recorded time covers layout inflation alone.
        TraceMachine.enterMethod(null, "SettingsFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSettingsBinding.bind(view)

        val settingsViewModel = settingsViewModel.value
        val selectionListener = SettingsMenuSelectionListener(settingsViewModel)
        val menuItems = mutableListOf(
            AccountMenuItem(),
            PreferencesMenuItem(),
            HelpMenuItem(),
            AboutMenuItem()
        )
        val clickListener = SettingsMenuClickListener(this)
        val accountViewModel: AccountViewModel = accountViewModel.value
        // Order of menuItems fixes the positions resetToMainMenu relies on: Account must stay
        // first.
        adapter = SettingsMenuAdapter(selectionListener, menuItems, clickListener, accountViewModel)

        binding!!.gridMenuList.setAdapter(adapter)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never touches a dropped binding.
        settingsViewModel.selectedMenuItem.f(viewLifecycleOwner, SettingsMenuObserver(this))
        // Runs after the observer is attached so the Account selection set here reaches it.
        resetToMainMenu()
    }

    /**
     * Moves focus between the settings content and the app's main navigation menu.
     */
    fun handleAccountEvent(event: SettingsFocusEvent) {
        when (event) {
            is SettingsFocusEvent.FocusContent ->
                (childFragmentManager.findFragmentById(R.id.frameContainerAccount) as? SettingsContentFragment)
                    ?.requestContentFocus()
            is SettingsFocusEvent.FocusMainMenu -> {
                // Focus is cleared first so the main menu can take it; if that menu is not found,
                // nothing gets focus.
                binding!!.settingsContainer.clearFocus()
                findMainNavMenu()?.requestFocus()
            }
        }
    }

    private val mainNavMenu: Lazy<ViewGroup?> = lazy {
        findMainNavMenu()
    }

    /**
     * Looks the menu up by a tag held in string resources; gives null when the fragment has no
     * activity or context.
     */
    private fun findMainNavMenu(): ViewGroup? =
        activity?.let { v2.e0.c.V0(it) }?.findViewWithTag(context?.getString(R.string.main_nav_menu))

    fun replaceAccountFragment(fragment: Fragment) {
        val transaction = v2.m.d.a(childFragmentManager)
        transaction.j(R.id.frameContainerAccount, fragment, null)
        // Added to the back stack under the new fragment's tag, so Back restores the previous
        // child.
        transaction.d(fragment.tag)
        transaction.e()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
