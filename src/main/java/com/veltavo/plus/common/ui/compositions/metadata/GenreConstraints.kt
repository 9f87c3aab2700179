/*
 * Puts an element one spacing under the anchor, spanning the full parent width, with a
 * wrap-content height so a single line of text takes only its own height.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GenreConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val spacing: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor.bottom, margin = spacing)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        // The width is taken from the start and end links, so the text is clipped or wrapped at
        // the parent's edges rather than growing past them.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.wrapContent
    }
}
