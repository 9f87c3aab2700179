/*
 * Pins an element to the parent's top-end corner with a top margin of four spacings, so it sits
 * level with the element CardLabelConstraints places at top-start.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ChannelLogoConstraints(private val spacing: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top, margin = spacing * 4)
        constrain.end.linkTo(constrain.parent.end)
    }
}
