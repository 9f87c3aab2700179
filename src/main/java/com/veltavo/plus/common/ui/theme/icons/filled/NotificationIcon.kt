/*
 * Draws a dome-shaped outline with a flat base and a small rounded piece under it, as one Compose
 * vector. getNotificationIcon builds it on the first call, stores it in cachedIcon, and returns
 * that stored object on every later call. Both paths are stroked in opaque white at width 2 with
 * round caps and joins. Their fill is Color(0), an ARGB value with alpha 0, so only the outlines
 * show. The 44-unit viewport is drawn at 132 dp, which is 3 dp per unit, so a stroke of 2 units
 * renders 6 dp wide.
 */
package com.veltavo.plus.common.ui.theme.icons.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object NotificationIcon {

    /**
     * Null before the first getNotificationIcon call; afterwards it holds the built vector.
     */
    private var cachedIcon: ImageVector? = null

    public fun getNotificationIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        // The result of build() goes straight into the cache, so the non-null assertion at the
        // return holds once building completes.
        cachedIcon = ImageVector.Builder(
            name = "NotificationIcon",
            defaultWidth = 132.0.dp,
            defaultHeight = 132.0.dp,
            viewportWidth = 44.0f,
            viewportHeight = 44.0f
        ).apply {
            // The first path is the dome. It starts at (13.15, 18.37) on the left side, arcs over
            // the top through (21.06, 10.50), and comes down the right side. close() joins it back
            // to the start.
            path(
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.1473f, 18.3749f)
                curveTo(13.1458f, 17.3372f, 13.3498f, 16.3094f, 13.7474f, 15.3509f)
                curveTo(14.1450f, 14.3923f, 14.7284f, 13.5220f, 15.4639f, 12.7899f)
                curveTo(16.1995f, 12.0579f, 17.0727f, 11.4787f, 18.0331f, 11.0857f)
                curveTo(18.9936f, 10.6927f, 20.0223f, 10.4937f, 21.0600f, 10.5002f)
                curveTo(25.3901f, 10.5323f, 28.8537f, 14.1315f, 28.8537f, 18.4738f)
                verticalLineTo(19.2499f)
                curveTo(28.8537f, 23.1673f, 29.6733f, 25.4404f, 30.3951f, 26.6829f)
                curveTo(30.4729f, 26.8156f, 30.5143f, 26.9665f, 30.5151f, 27.1204f)
                curveTo(30.5159f, 27.2742f, 30.4761f, 27.4256f, 30.3998f, 27.5591f)
                curveTo(30.3235f, 27.6927f, 30.2133f, 27.8038f, 30.0803f, 27.8812f)
                curveTo(29.9473f, 27.9586f, 29.7963f, 27.9995f, 29.6425f, 27.9999f)
                // The base runs straight across at y of about 28, from x 29.64 to 12.36. The
                // curves just before and after it round off each end of the base.
                horizontalLineTo(12.3576f)
                curveTo(12.2038f, 27.9995f, 12.0527f, 27.9586f, 11.9197f, 27.8812f)
                curveTo(11.7868f, 27.8038f, 11.6765f, 27.6926f, 11.6002f, 27.5590f)
                curveTo(11.5239f, 27.4254f, 11.4841f, 27.2741f, 11.4850f, 27.1202f)
                curveTo(11.4858f, 26.9663f, 11.5273f, 26.8154f, 11.6051f, 26.6827f)
                curveTo(12.3273f, 25.4402f, 13.1472f, 23.1671f, 13.1472f, 19.2499f)
                lineTo(13.1473f, 18.3749f)
                close()
            }

            // The second path starts on the base line y = 28 and has no close(), so it is stroked
            // as an open U rather than a loop.
            path(
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.5f, 28.0f)
                verticalLineTo(28.875f)
                // These four cubic segments form a half-round of radius 3.5 centered at (21,
                // 28.875). It runs from x 17.5 to 24.5 and dips to y 32.375.
                curveTo(17.5f, 29.8033f, 17.8687f, 30.6935f, 18.5251f, 31.3499f)
                curveTo(19.1815f, 32.0063f, 20.0717f, 32.375f, 21.0f, 32.375f)
                curveTo(21.9283f, 32.375f, 22.8185f, 32.0063f, 23.4749f, 31.3499f)
                curveTo(24.1313f, 30.6935f, 24.5f, 29.8033f, 24.5f, 28.875f)
                verticalLineTo(28.0f)
            }
        }.build()
        return cachedIcon!!
    }
}
