/*
 * Builds a filled white right-pointing triangle with rounded corners as a 12 by 14 dp Compose
 * vector. getPlayIcon constructs it on the first call, caches it, and returns that same instance
 * afterwards.
 */
package com.veltavo.plus.common.ui.theme.icons.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object PlayIcon {
    private var cachedIcon: ImageVector? = null

    public fun getPlayIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "Play",
            defaultWidth = 12.dp,
            defaultHeight = 14.dp,
            viewportWidth = 12.0f,
            viewportHeight = 14.0f
        ).apply {
            // A single closed outline with no inner contour fills the same area under EvenOdd as
            // it would under NonZero. The rounded tip peaks at x of about 11.9, centered on y = 7,
            // which is half the 14-unit height.
            path(fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = PathFillType.EvenOdd) {
                moveTo(11.3492f, 7.5834f)
                lineTo(1.1585f, 13.4002f)
                curveTo(0.5940f, 13.7224f, 0.1364f, 13.4906f, 0.1364f, 12.8818f)
                verticalLineTo(1.1182f)
                curveTo(0.1364f, 0.5097f, 0.5936f, 0.2774f, 1.1585f, 0.5998f)
                lineTo(11.3492f, 6.4166f)
                curveTo(11.9137f, 6.7388f, 11.9140f, 7.2610f, 11.3492f, 7.5834f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

}
