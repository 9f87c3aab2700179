/*
 * Returns true only when item's first occurrence is the last index, so [a, b, a].isLast(a) is
 * false.
 */
package com.veltavo.luna.utils

internal fun <T> Collection<T>.isLast(item: T): Boolean = isNotEmpty() && indexOf(item) == size - 1
