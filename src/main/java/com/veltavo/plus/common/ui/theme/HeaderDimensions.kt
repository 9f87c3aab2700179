/*
 * Holds a header's size, image size and inner padding, all 0.dp by default.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class HeaderDimensions(
    val width: Dp = 0.dp,
    val height: Dp = 0.dp,
    val imageSize: Dp = 0.dp,
    val paddingInner: Dp = 0.dp
)
