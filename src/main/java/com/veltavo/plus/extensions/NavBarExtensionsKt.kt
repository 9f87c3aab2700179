package com.veltavo.plus.extensions

import com.veltavo.luna.features.NavigationFeature
import timber.log.Timber

/**
 * check if the nav bar contains one of the aliases of the passed in item.  if so, get the index
 *
 * @param aliases [List<String>]
 * @return [Int?]
 */
fun NavigationFeature.indexOfAlias(aliases: List<String>): Int? {

    Timber.i("getIndexForAlias $aliases")
    // indexOfFirst returns the first menu item whose alias is in the list, so when several match,
    // the earliest position wins.
    val index = this.getMenuItems().indexOfFirst {
        Timber.i("navBarItem.alias ${it.alias}")
        aliases.contains(it.alias)
    }

    // A missing alias gives null rather than -1, so callers cannot use it as an index by mistake.
    if (index == -1) {
        Timber.i("No matching nav bar alias for $aliases")
        return null
    }

    return index
}
