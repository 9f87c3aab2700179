/*
 * Walks a ViewGroup's direct children in index order, reading childCount on each hasNext call.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

internal class ViewGroupIterator(
    private val viewGroup: ViewGroup
) : Iterator<View> {

    private var index = 0

    override fun hasNext(): Boolean = index < viewGroup.childCount

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw NoSuchElementException()
    }
}
