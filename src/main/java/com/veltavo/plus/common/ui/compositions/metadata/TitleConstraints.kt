/*
 * Sets an element one spacing beneath the anchor and lets it fill the width between the parent's
 * edges, with its height sized to its content.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val spacing: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor.bottom, margin = spacing)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        // With the width fixed by the constraints, a two-line title wraps at the parent's edges
        // and its height grows to fit.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.wrapContent
    }
}
