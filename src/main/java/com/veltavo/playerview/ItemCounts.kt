package com.veltavo.playerview

/** True when a list of the given size holds exactly one item, as the player's overlays pick a single logo. */
fun hasSingleItem(size: Int) = size == 1

/** True for a count above zero, as the toolbars check a list's or menu's children. */
fun Int.isGreaterThanZero() = this > 0

/** True when a list holds any children, as the modal toolbar checks its page before going back. */
fun Int.isValidChildCount() = this > 0
