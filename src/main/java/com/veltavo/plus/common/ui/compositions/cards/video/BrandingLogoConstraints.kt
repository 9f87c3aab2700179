/*
 * Places a composable at the bottom-start of its ConstraintLayout parent, raised from the bottom
 * edge by the given margin.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BrandingLogoConstraints(private val margin: Dp) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.bottom.linkTo(constraints.parent.bottom, margin)
    }
}
