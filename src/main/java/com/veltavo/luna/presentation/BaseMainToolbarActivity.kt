/*
 * An abstract base for a main activity with tabs that builds a TabNavigator from the nav bar items
 * the view model emits, and builds it again on every emission. onCreate inflates the layout, finds
 * the toolbar and starts collecting items. Each list goes through setupNavBar, which resets the
 * old navigator, creates and populates a new one, and hands it to the subclass. The navigator
 * state and the toolbar title and visibility are saved to the instance bundle. Back presses go to
 * the navigator, then to the toolbar, the BackFilter and the default handling.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.features.navigation.back.ActivityBackSource
import com.veltavo.luna.features.navigation.back.BackFilter
import com.veltavo.luna.presentation.interfaces.FlagCallback
import com.veltavo.luna.presentation.navigation.TabNavigator
import com.veltavo.luna.presentation.viewmodel.NavigationListViewModel
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.newCommons.activity.findRootView
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.veltavo.luna.LunaToolbarActivity

abstract class BaseMainToolbarActivity : LunaToolbarActivity<LunaMainActivityToolbar>(),
    FlagCallback,
    ActivityBackSource,
    KoinComponentBase {

    /**
     * Stays null until the first item list has been processed, and every use is null-safe, so a
     * back press or page load before then does nothing.
     */
    private var navigator: TabNavigator? = null

    private val backHandler by inject<BackFilter>()
    private val domainFactory by inject<NavBarRepository>()

    private val viewModel: NavigationListViewModel by viewModel()

    protected abstract fun onNavBarItemsReady(items: List<NavBarItem>)

    protected abstract fun shouldUseBackstack(): Boolean
    protected abstract fun getBackstackFragmentFactory(): () -> LunaBaseBackstackHolderFragment

    protected abstract fun attachNavigator(navigator: TabNavigator)

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    @IdRes
    protected abstract fun getContainerId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        val rootView = findRootView()
        // The toolbar is looked up by type anywhere in the inflated view tree, so it may be null
        // when the layout has none.
        toolbar = rootView.findViewOfType(LunaMainActivityToolbar::class.java)
        val loadedToolbar = toolbar
        // Only a toolbar subclass is installed as the support action bar
        if (loadedToolbar != null && loadedToolbar::class != LunaMainActivityToolbar::class) {
            setSupportActionBar(loadedToolbar)
            // Restoring only inside this branch matters because the restore writes to
            // supportActionBar, which is set just above.
            restoreToolbarState(savedInstanceState)
        }
        // Collection pauses while the activity is stopped. The savedInstanceState from onCreate is
        // reused for every emission, so each rebuild on a recreated activity restores from the
        // same bundle.
        lifecycleScope.launchWhenStarted {
            viewModel.observeItems().collectLatest {
                setupNavBar(it, savedInstanceState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navigator?.saveState(outState)
        saveToolbarState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        navigator?.executePending()
        super.onDestroy()
    }

    /**
     * Always reports the back press as handled, whatever the navigator or toolbar state.
     */
    override fun getBackState(): ActivityBackSource.BackState {
        return ActivityBackSource.BackState.BackHandled
    }

    /**
     * Final, so subclasses cannot route around the navigator; with no navigator yet, the press is
     * dropped.
     */
    final override fun onBackPressed() {
        navigator?.handleBackPress()
    }

    private fun setupNavBar(navBarItems: List<NavBarItem>, savedInstanceState: Bundle?) {
        runOnUiThread {
            navigator?.resetToRootPage()
            val newNavigator = createNavigator(navBarItems)

            if (savedInstanceState == null) {
                // The -1 default marks a missing extra and becomes null.
                val intentItem = intent.getIntExtra("DEFAULT_TAB_INDEX", -1).takeIf { it != -1 }
                // A default-flagged item wins over the intent extra. For example, if item 2 is
                // flagged, tab 2 opens. If none is flagged, indexOfFirst gives -1, which is
                // filtered out, and the intent index is used, or null when that is also absent.
                newNavigator.populateTabs(navBarItems.indexOfFirst { it.isShouldOpenAsDefault }
                    .takeIf { it > -1 }
                    ?: intentItem)
            } else {
                newNavigator.restoreState(savedInstanceState)
            }

            // Observers are tied to the activity lifecycle, and each rebuild registers them on the
            // new navigator.
            newNavigator.selectedPage.observe(this) { pageInfo ->
                updateActionBar(pageInfo.navBarItem)
            }

            newNavigator.backPressSignal.observe(this) {
                handleToolbarBack()
            }

            // The field still points to the old navigator until the new one is fully set up.
            navigator = newNavigator
            onNavBarItemsReady(navBarItems)
        }
    }

    private fun createNavigator(navBarItems: List<NavBarItem>): TabNavigator {
        return TabNavigator.Factory.create(
            fragmentManager = supportFragmentManager,
            containerId = getContainerId(),
            fragmentFactory = getBackstackFragmentFactory(),
            navBarItems = navBarItems,
            navigationFeature = get(),
            backstackEnabled = shouldUseBackstack()
        ).also {
            // The subclass receives the navigator before its tabs are populated or restored.
            attachNavigator(it)
        }
    }

    private fun updateActionBar(navBarItem: NavBarItem) {
        supportActionBar?.apply {
            if (navBarItem.isShowToolbar) show() else hide()
            title = navBarItem.title
        }
    }

    fun selectNavItem(index: Int, navBarItem: NavBarItem) {
        navigator?.selectTab(index) {
            toolbar?.onNavBarItemSelected(navBarItem)
            navigator?.refreshIfCurrent(index)
        }
    }

    protected fun handleToolbarBack() {
        // A missing toolbar counts as handled, which ends the chain; otherwise the BackFilter is
        // asked before falling back to the default back behaviour.
        val handledByToolbar = toolbar?.handleBackPressed(true) ?: true
        if (!handledByToolbar) {
            if (!backHandler.accepts(this)) {
                super.onBackPressed()
            }
        }
    }

    fun loadPage(pageLoadRequest: PageLoadRequest): Unit? =
        navigator?.loadPage(pageLoadRequest)

    private fun restoreToolbarState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_TOOLBAR_TITLE)?.let { supportActionBar?.title = it }
        // getBoolean returns false for a missing key, so a bundle without the visibility key hides
        // the action bar.
        savedInstanceState?.getBoolean(KEY_TOOLBAR_VISIBILITY)
            ?.let { if (it) supportActionBar?.show() else supportActionBar?.hide() }
    }

    private fun saveToolbarState(outState: Bundle) {
        // The title is saved only when it is non-null, and as plain text via toString.
        supportActionBar?.title?.run { outState.putString(KEY_TOOLBAR_TITLE, toString()) }
        supportActionBar?.run { outState.putBoolean(KEY_TOOLBAR_VISIBILITY, isShowing) }
    }

    companion object {
        private const val KEY_TOOLBAR_TITLE = "TOOLBAR_TITLE"
        private const val KEY_TOOLBAR_VISIBILITY = "TOOLBAR_VISIBILITY"
    }
}
