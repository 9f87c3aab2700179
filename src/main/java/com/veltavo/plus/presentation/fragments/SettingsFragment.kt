/*
 * Shows a settings screen made of a menu grid and a child container that holds the section chosen
 * from it. The settings view model, shared with the activity, drives both sides. Choosing a menu
 * item calls setMenuList, and the settingsMenuList observer asks the factory for the matching
 * fragment and swaps it into the container. The state flow supplies new menu lists that rebuild
 * the adapter. Clicks the adapter reports either refresh the current child or pass focus to the
 * main navigation menu. The binding exists only between onViewCreated and onDestroyView.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.veltavo.plus.databinding.FragmentSettingsBinding
import com.veltavo.plus.fire.presentation.views.model.FireViewState
import com.veltavo.plus.presentation.MenuFragmentFactory
import com.veltavo.plus.presentation.MenuItemAdapter as SettingsMenuAdapter
import com.veltavo.plus.presentation.MenuListItem
import com.veltavo.plus.presentation.interfaces.RefreshListener as SettingsContentFragment
import com.veltavo.plus.presentation.model.ProfileListState
import com.veltavo.plus.presentation.viewmodel.AccountViewModel
import com.veltavo.plus.presentation.viewmodels.SettingsViewModel as ArticleViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch

@Instrumented
class SettingsFragment : Fragment(), TraceFieldInterface {
    // Shared with the hosting activity.
    private val settingsViewModel: Lazy<ArticleViewModel> = lazy {
        getViewModel<ArticleViewModel>(null, { activity as ViewModelStoreOwner })
    }

    private val accountViewModel: Lazy<AccountViewModel> = lazy {
        getViewModel<AccountViewModel>()
    }

    private val menuFragmentFactory: MenuFragmentFactory by inject()

    /**
     * Returns the screen to its first section. Setting AccountItem fires the settingsMenuList
     * observer, which swaps in that child, and moving the adapter and the grid to position 0 keeps
     * the highlight and focus in step with it. If the container already holds an AccountFragment,
     * that fragment is also refreshed. Because of binding!!, this must only run while the view
     * exists.
     */
    fun resetToMainMenu() {
        settingsViewModel.value.setMenuList(MenuListItem.AccountItem)
        adapter.setSelectedPosition(0)
        adapter.notifyDataSetChanged()
        binding!!.gridMenuList.setSelectedPosition(0)
        binding!!.gridMenuList.requestFocus()
        if (childFragmentManager.findFragmentById(R.id.frameContainerAccount) is AccountFragment) {
            (childFragmentManager.findFragmentById(R.id.frameContainerAccount) as AccountFragment).refreshAccount()
        }
    }

    /**
     * Reassigned each time the state flow delivers a list, so code holding an earlier reference
     * sees a stale adapter.
     */
    internal lateinit var adapter: SettingsMenuAdapter

    private var binding: FragmentSettingsBinding? = null

    override fun _nr_setTrace(trace: Trace?) {
        // The trace is not kept; onCreateView traces without it.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TraceMachine.enterMethod(null, "SettingsFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSettingsBinding.bind(view)

        val settingsViewModel = settingsViewModel.value
        val selectionListener = { item: MenuListItem -> settingsViewModel.setMenuList(item) }
        val menuItems = mutableListOf(
            MenuListItem.AccountItem,
            MenuListItem.SettingsItem,
            MenuListItem.HelpItem,
            MenuListItem.AboutItem
        )
        val clickListener = { event: FireViewState? -> handleAccountEvent(event) }
        adapter = SettingsMenuAdapter(selectionListener, menuItems, clickListener, settingsViewModel)

        binding!!.gridMenuList.setAdapter(adapter)
        // The menu the view model builds from the menu list provider for the login state and profile.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only ItemsLoaded and ItemsRefreshed carry a list. Any other state returns early and
            // keeps the current adapter.
            settingsViewModel.state.collect { state ->
                val items = (state as? ProfileListState.ItemsLoaded)?.itemList ?: (state as? ProfileListState.ItemsRefreshed)?.itemList
                    ?: return@collect
                // A fresh adapter is built instead of updating the old one, so the old adapter's
                // selected position is not carried over.
                adapter = SettingsMenuAdapter(selectionListener, items, clickListener, settingsViewModel)
                binding!!.gridMenuList.setAdapter(adapter)
            }
        }
        // Every emission replaces the container's child, including the emission that
        // resetToMainMenu causes on the next line.
        settingsViewModel.settingsMenuList.observe(viewLifecycleOwner) { replaceAccountFragment(menuFragmentFactory.createFragment(it)) }
        // Runs after the observers are in place, so the account section is loaded and focused as
        // soon as the view appears.
        resetToMainMenu()
    }

    /**
     * A Content2 event refreshes the current child, but only if it implements the refresh
     * interface. Any other event, null included, drops focus from this screen and hands it to the
     * main navigation menu if one is found.
     */
    fun handleAccountEvent(event: FireViewState?) {
        when (event) {
            is FireViewState.Content2 ->
                (childFragmentManager.findFragmentById(R.id.frameContainerAccount) as? SettingsContentFragment)
                    ?.onRefresh()
            else -> {
                binding!!.root.clearFocus()
                findMainNavMenu()?.requestFocus()
            }
        }
    }

    private val mainNavMenu: Lazy<ViewGroup?> = lazy {
        findMainNavMenu()
    }

    /**
     * Searches the whole window for a view tagged with the main_nav_menu string. Returns null when
     * the fragment is detached or no view has that tag.
     */
    private fun findMainNavMenu(): ViewGroup? =
        activity?.window?.decorView?.findViewWithTag(context?.getString(R.string.main_nav_menu))

    /**
     * Gives focus back to the settings menu, as a child screen asks when the user moves up out of it.
     */
    fun focusMenu() {
        // The safe calls make this a no-op once the view has been destroyed.
        binding?.gridMenuList?.requestFocus()
    }

    fun replaceAccountFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frameContainerAccount, fragment, null)
        // Not added to the back stack, so the replaced child is released and the container always
        // holds the current section.
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding!! call in this class throws until the view is created again.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
