/*
 * Pins an element to the parent's top-start corner, four spacings down; a spacing of 8.dp gives a
 * 32.dp top margin.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class CardLabelConstraints(private val spacing: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top, margin = spacing * 4)
        constrain.start.linkTo(constrain.parent.start)
    }
}
