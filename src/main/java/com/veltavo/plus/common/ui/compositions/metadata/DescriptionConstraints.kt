/*
 * Places an element two spacings below the anchor, stretches it across the parent's width and ties
 * its bottom to the parent's bottom, so it closes the vertical chain.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val spacing: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor.bottom, margin = spacing * 2)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.bottom.linkTo(constrain.parent.bottom)
        // fillToConstraints makes the width span the parent's start and end edges instead of the
        // content's own width, so long text wraps within the parent.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.wrapContent
    }
}
