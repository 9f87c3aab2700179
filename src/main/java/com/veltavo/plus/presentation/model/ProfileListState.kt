/*
 * Three profile-list outcomes: none, refreshed items, or loaded items. Both item holders are plain
 * classes, so equality is identity.
 */
package com.veltavo.plus.presentation.model

import com.veltavo.plus.presentation.MenuListItem

sealed class ProfileListState {
    object ProfileListEmpty : ProfileListState()
    class ItemsRefreshed(val itemList: List<MenuListItem>) : ProfileListState()
    class ItemsLoaded(val itemList: List<MenuListItem>) : ProfileListState()
}
