/*
 * Adds two no-op hooks to the base toolbar: one for nav bar item selection, and one for back
 * presses that returns false. Page-change handling is inherited unchanged.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import com.veltavo.luna.core.models.domain.NavBarItem

open class LunaMainActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {
    open fun onNavBarItemSelected(navBarItem: NavBarItem) {}

    @Suppress("DEPRECATION")
    @Deprecated(
        "\"Create an instance of OnBackPressedCallback\n                " +
            "and register it using LunaSDK.navigationFeature#setOnBackPressedCallbacks.\n               " +
            " See the sample app for more details and the wiki.",
    )
    /**
     * Returns false whatever internalBackPressHandled is, unless overridden.
     */
    open fun handleBackPressed(internalBackPressHandled: Boolean): Boolean = false
}
