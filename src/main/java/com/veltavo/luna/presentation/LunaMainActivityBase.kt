package com.veltavo.luna.presentation

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.LocalNavBarItem
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.presentation.navigation.TabNavigator
import com.veltavo.luna.tv.presentation.LunaBackstackHolderFragment
import com.veltavo.luna.tv.presentation.NavState
import com.veltavo.luna.tv.presentation.SideNavController
import org.koin.android.ext.android.get

/**
 * The SDK's main host, which LunaLauncher opens: one backstack holder per nav bar tab, each
 * showing its pages in the TV page loader, and the side nav, one item per nav bar tab.
 */
open class LunaMainActivityBase : BaseMainToolbarActivity() {

    private val navState = NavState()

    /**
     * Expands and collapses the side nav as the focus enters and leaves it; each settled state goes to the nav bar's observers.
     * The menu is filled after the page took the window's first focus, so no first focus event is left to pass over.
     */
    private val sideNavController by lazy {
        SideNavController(this, findViewById(R.id.mainLayout), sideNav, findViewById(R.id.sideNavProfileContainer), navState).also {
            it.setFirstPass(true)
            it.transitionSet.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) = get<NavigationFeature>().publishNavBarState(navState.state)
            })
        }
    }

    private val sideNav: ViewGroup get() = findViewById(R.id.sideNavContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar shows its own title (toolbarTextView) where a page has one.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Set before the toolbar wraps the profile views' focus listeners with its own.
        listOf(R.id.profileImage, R.id.profileImageFallBackText).forEach {
            findViewById<View>(it).setOnFocusChangeListener { _, hasFocus -> sideNavController.onFocusChanged(hasFocus) }
        }
    }

    override fun onNavBarItemsReady(items: List<NavBarItem>) {
        sideNav.removeAllViews()
        items.forEachIndexed { index, item ->
            layoutInflater.inflate(R.layout.side_nav_item, sideNav, false).apply {
                findViewById<TextView>(R.id.navTitle).text = item.title
                ((item as? RemoteNavBarItem)?.imageBlob ?: (item as? LocalNavBarItem)?.imageBlob)?.takeIf { it.isNotEmpty() }
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let(findViewById<ImageView>(R.id.icon)::setImageBitmap)
                setOnFocusChangeListener { view, hasFocus -> sideNavController.updateIcon(view, hasFocus) }
                setOnClickListener { selectNavItem(index, item) }
                sideNav.addView(this)
            }
        }
    }

    override fun shouldUseBackstack(): Boolean = true

    override fun getBackstackFragmentFactory(): () -> LunaBaseBackstackHolderFragment = { LunaBackstackHolderFragment() }

    /** The side nav's selected item is the tab shown. */
    override fun attachNavigator(navigator: TabNavigator) {
        navigator.selectedPage.observe(this) { page -> sideNav.children.forEachIndexed { i, item -> item.isSelected = i == page.tabIndex } }
    }

    override fun getLayoutResId(): Int = R.layout.luna_main_activity

    override fun getContainerId(): Int = R.id.mainContainer

    /** A page that asks for it takes the focus from the nav bar. */
    override fun onFlagChanged(flag: Boolean) {
        if (flag) findViewById<View>(getContainerId())?.requestFocus()
    }
}
