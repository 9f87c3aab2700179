/*
 * Maps each MenuListItem to a freshly constructed Fragment. The when is exhaustive over the sealed
 * class, so adding a MenuListItem without a branch here stops the build.
 */
package com.veltavo.plus.presentation

import androidx.fragment.app.Fragment
import com.veltavo.plus.presentation.fragments.AccountFragment
import com.veltavo.plus.presentation.fragments.DebugFragment
import com.veltavo.plus.presentation.fragments.SignOutFragment
import com.veltavo.plus.presentation.fragments.article.AboutFragment
import com.veltavo.plus.presentation.fragments.article.HelpFragment
import com.veltavo.plus.presentation.fragments.article.LegalFragment

internal class MenuFragmentFactory() {
    /**
     * A new fragment is built on every call, so no fragment instance is shared between selections.
     */
    fun createFragment(menuListItem: MenuListItem): Fragment {
        return when (menuListItem) {
            MenuListItem.AboutItem -> AboutFragment()
            MenuListItem.DebugItem -> DebugFragment()
            MenuListItem.HelpItem -> HelpFragment()
            // SettingsItem, AccountItem, SubscriptionsItem and CookiesAdChoicesItem all resolve to
            // AccountFragment.
            MenuListItem.SettingsItem -> AccountFragment()
            MenuListItem.AccountItem -> AccountFragment()
            MenuListItem.SignOutItem -> SignOutFragment()
            MenuListItem.LegalItem -> LegalFragment()
            MenuListItem.SubscriptionsItem -> AccountFragment()
            // No menu of this version offers the cookies item, and its screen (another version) stays out.
            MenuListItem.CookiesAdChoicesItem -> AccountFragment()
        }
    }
}
