/*
 * Stacks an element one spacing below the given anchor and stretches it between the parent's start
 * and end edges, letting its height follow its content.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DetailsConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val spacing: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor.bottom, margin = spacing)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        // Without fillToConstraints, the start and end links would center a content-sized element
        // instead of filling the width.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.wrapContent
    }
}
