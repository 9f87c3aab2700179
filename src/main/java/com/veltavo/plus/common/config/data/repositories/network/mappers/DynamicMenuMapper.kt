/*
 * Chooses a navigation title: the config's menu text is the default, and dynamic menus matching
 * the local config's alias may replace it according to their parsed priorities.
 */
package com.veltavo.plus.common.config.data.repositories.network.mappers

import com.veltavo.plus.common.config.data.model.MenuPriority
import com.veltavo.plus.config.domain.models.DynamicMenu
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.data.local.config.ConfigProvider

class DynamicMenuMapper {
    internal fun pickTitle(
        menus: List<DynamicMenu>,
        alias: String,
        defaultTitle: String,
        defaultPriority: MenuPriority?
    ): String {
        // The stored priority changes only in the first branch, so if it starts null it stays null
        // and each later matching menu overwrites the title, the last match winning.
        var titlePriority = defaultPriority
        var title = defaultTitle
        for (menu in menus) {
            if (menu.matches(alias)) {
                val currentPriority = MenuPriority.parse(menu.priority)
                val currentTitle = menu.name.orEmpty()
                // When both priorities are known and the stored one does not rank above this menu's, adopt this menu's priority and title
                if (titlePriority != null && currentPriority != null && titlePriority.compareTo(currentPriority) <= 0) {
                    titlePriority = currentPriority
                    title = menu.name.orEmpty()
                } else if (titlePriority == null || currentPriority == null) {
                    title = currentTitle
                }
            }
        }

        return title
    }
    fun pickTitleOrDefault(menus: List<DynamicMenu>?, alias: String, default: String): String {
        return if (!menus.isNullOrEmpty()) {
            // The baseline priority is the first menu's even if that menu does not match the
            // alias; with no match the default title comes back unchanged.
            val defaultPriority = MenuPriority.parse(menus[0].priority)
            pickTitle(menus, alias, default, defaultPriority)
        } else {
            default
        }
    }
    fun getNavigationTitle(
        config: NavigationConfig?,
        localConfigDataSource: ConfigProvider,
    ): String {
        val title = config?.menu ?: ""
        val alias = localConfigDataSource.getConfig().config
        return pickTitleOrDefault(config?.dynamicMenu, alias, title)
    }
}
