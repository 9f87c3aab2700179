/*
 * Stretches a composable over its whole ConstraintLayout parent by linking all four of its edges
 * to the parent's edges.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ImageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(constraints.parent.top)
        constraints.end.linkTo(constraints.parent.end)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // fillToConstraints sizes the child by its linked edges, so the image covers the card's
        // full area.
        constraints.width = Dimension.fillToConstraints
        constraints.height = Dimension.fillToConstraints
    }
}
