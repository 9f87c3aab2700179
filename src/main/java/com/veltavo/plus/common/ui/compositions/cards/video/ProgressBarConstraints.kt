/*
 * Spans a composable across the full width of its ConstraintLayout parent along the bottom edge;
 * only width is set, so height comes from the child's own measurement.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ProgressBarConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.width = Dimension.fillToConstraints
    }
}
