/*
 * Builds the menu list in display order: Account, About and Help always, Sign Out only when the
 * current session reports isOn, and Debug only in debug builds. listOfNotNull drops the entries
 * that are left out.
 */
package com.veltavo.plus.presentation

import com.veltavo.plus.BuildConfig
import com.veltavo.plus.common.auth.domain.LunaSessionProvider

internal class MenuItemsProvider(
    private val getUserLoginStateUseCase: LunaSessionProvider
) : ModelListProvider {

    override fun getModels(): List<MenuListItem> {
        return listOfNotNull(
            MenuListItem.AccountItem,
            MenuListItem.AboutItem,
            MenuListItem.HelpItem,
            if (!getUserLoginStateUseCase.getSession().isOn()) null else MenuListItem.SignOutItem,
            if (BuildConfig.DEBUG) MenuListItem.DebugItem else null
        )
    }
}
