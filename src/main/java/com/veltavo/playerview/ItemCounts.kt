package com.veltavo.playerview

/** True when a list of the given size holds exactly one item, as the player's overlays pick a single logo. */
fun hasSingleItem(size: Int) = size == 1
