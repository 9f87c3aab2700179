/*
 * Builds the icon once as a top-level ImageVector. Its 24-unit viewport matches its 24 dp default
 * size, so one path unit is one dp at that size.
 */
package com.veltavo.plus.common.ui.theme.icons.multicolor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art for the schedule's play icon: one solid blue play triangle. */
val SchedulePlayIcon: ImageVector = ImageVector.Builder(
    name = "schedulePlayIcon",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f
).apply {
    // The triangle's left edge runs from (6, 3) down to (6, 21), and its tip points right to (21,
    // 12), the vertical middle. close draws the last edge back to the start.
    path(fill = SolidColor(Color(0xFF2175D9))) {
        moveTo(6f, 3f)
        lineTo(21f, 12f)
        lineTo(6f, 21f)
        close()
    }
}.build()
