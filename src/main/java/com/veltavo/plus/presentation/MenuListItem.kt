/*
 * Holds a sealed set of menu entries, each a singleton carrying the string resource used as its
 * title. MenuItemAdapter shows that title and MenuFragmentFactory picks a fragment for each
 * object.
 */
package com.veltavo.plus.presentation

import com.veltavo.discoveryplus.androidtv.R

sealed class MenuListItem(
    val titleResId: Int
) {

    object SubscriptionsItem : MenuListItem(R.string.subscriptions)

    object AccountItem : MenuListItem(R.string.account)

    object SettingsItem : MenuListItem(R.string.settings)

    object CookiesAdChoicesItem : MenuListItem(R.string.cookies_and_ad_choices)

    object AboutItem : MenuListItem(R.string.about)

    object HelpItem : MenuListItem(R.string.help)

    object SignOutItem : MenuListItem(R.string.sign_out)

    object DebugItem : MenuListItem(R.string.debug)

    object LegalItem : MenuListItem(R.string.legal)
}
