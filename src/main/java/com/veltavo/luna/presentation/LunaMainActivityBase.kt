package com.veltavo.luna.presentation

import android.view.View
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.presentation.navigation.TabNavigator
import com.veltavo.luna.tv.presentation.LunaBackstackHolderFragment

/**
 * The SDK's main host, which LunaLauncher opens: one backstack holder per nav bar tab, each
 * showing its pages in the TV page loader.
 */
open class LunaMainActivityBase : BaseMainToolbarActivity() {

    override fun onNavBarItemsReady(items: List<NavBarItem>) = Unit

    override fun shouldUseBackstack(): Boolean = true

    override fun getBackstackFragmentFactory(): () -> LunaBaseBackstackHolderFragment = { LunaBackstackHolderFragment() }

    override fun attachNavigator(navigator: TabNavigator) = Unit

    override fun getLayoutResId(): Int = R.layout.luna_main_activity

    override fun getContainerId(): Int = R.id.mainContainer

    /** A page that asks for it takes the focus from the nav bar. */
    override fun onFlagChanged(flag: Boolean) {
        if (flag) findViewById<View>(getContainerId())?.requestFocus()
    }
}
