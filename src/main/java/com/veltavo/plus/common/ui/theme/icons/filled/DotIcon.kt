/*
 * Builds a small filled white circle as a Compose vector and keeps it in a private field, so the
 * first read of the DotIcon property builds the path and every later read returns that same
 * instance.
 */
package com.veltavo.plus.common.ui.theme.icons.filled

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

public object DotIcon {
    /**
     * Null until DotIcon is first read; after that it holds the built vector, and the getter
     * returns it without rebuilding.
     */
    private var cachedIcon: ImageVector? = null

    public val DotIcon: ImageVector
        get() {
            if (cachedIcon != null) return cachedIcon!!
            val icon = ImageVector.Builder(
                name = "dotIcon",
                defaultWidth = 7.0.dp,
                defaultHeight = 7.0.dp,
                viewportWidth = 7.0f,
                viewportHeight = 7.0f
            ).apply {
                // The fill color is white, read once when the icon is first built and
                // then kept by the cache.
                path(fill = SolidColor(Color.White), pathFillType = DefaultFillType) {
                    moveTo(3.5f, 3.5f)
                    // Moves from the center (3.5, 3.5) left by the radius to (0, 3.5), so each of
                    // the two arcs below can span the full 7-unit width.
                    moveToRelative(-3.5f, 0f)
                    // The arcs have radius 3.5 and end offsets of +7 then -7, so the second one
                    // returns to (0, 3.5). Together they close a full circle that touches all four
                    // edges of the 7 by 7 viewport.
                    arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 7.0f, 0f)
                    arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -7.0f, 0f)
                    close()
                }
            }.build()
            cachedIcon = icon
            return cachedIcon!!
        }
}
