/*
 * Pins a composable to the top-start corner of its ConstraintLayout parent, inset by the same
 * margin from both edges.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class LabelConstraints(private val margin: Dp) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start, margin)
        constraints.top.linkTo(constraints.parent.top, margin)
    }
}
