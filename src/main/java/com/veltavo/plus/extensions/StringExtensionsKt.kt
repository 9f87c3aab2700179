package com.veltavo.plus.extensions

fun String.orDefault(default: String): String =
    when {
        // Only an empty string is replaced; a blank string such as " " is returned unchanged.
        this.isEmpty() -> default
        else -> this
    }

/**
 * Checks if a String is a number.
 *
 * @return Boolean.
 */
fun String.isNumeric(): Boolean {
    var isNumber = true
    // An empty string skips the loop and counts as numeric, and Unicode digits also pass.
    for (i in 0 until this.length) {
        if (!Character.isDigit(this[i])) {
            isNumber = false
            break
        } else {
            isNumber = true
        }
    }
    return isNumber
}
