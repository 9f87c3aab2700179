/*
 * Builds a gear as a Compose vector. A single path holds an outer toothed outline and a circle
 * inside it, and the even-odd fill leaves the circle as a hole. The white fill is drawn at
 * fillAlpha 0.7, so the gear shows at 70% opacity over what lies beneath it. getSettingsIcon
 * builds the vector on its first call, stores it in cachedIcon, and returns that stored instance
 * from then on. The 20-unit viewport maps one unit to one dp.
 */
package com.veltavo.plus.common.ui.theme.icons.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object SettingsIcon {
    /**
     * Null until the first getSettingsIcon call; from then on it holds the vector that every call
     * returns.
     */
    private var cachedIcon: ImageVector? = null

    public fun getSettingsIcon(): ImageVector {
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "settingsIcon",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            // EvenOdd is what creates the hole. A point inside the inner circle lies within both
            // contours, an even count, so it stays unfilled, while the ring between the contours
            // lies within one and is filled. Under NonZero, the result would instead depend on the
            // two contours' winding directions.
            path(fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = PathFillType.EvenOdd, fillAlpha = 0.7f) {
                // The inner contour is four curves around a center near (10.00, 10.19). It spans x
                // 7.48 to 12.52 and y 7.63 to 12.74, so it is about 5 units across and slightly
                // taller than wide.
                moveTo(7.4777f, 10.1858f)
                curveTo(7.4777f, 8.7738f, 8.6070f, 7.6289f, 10.0021f, 7.6289f)
                curveTo(11.3948f, 7.6289f, 12.5216f, 8.7738f, 12.5216f, 10.1858f)
                curveTo(12.5216f, 11.5987f, 11.3948f, 12.7444f, 10.0021f, 12.7444f)
                curveTo(8.6070f, 12.7444f, 7.4777f, 11.5987f, 7.4777f, 10.1858f)
                close()
                // The outer contour starts at the lower-right tooth and goes around the gear. Each
                // tooth is a pair of straight flanks joined by a short curve across its tip.
                moveTo(18.4009f, 15.7972f)
                lineTo(18.9895f, 14.7595f)
                curveTo(19.1695f, 14.4496f, 19.0621f, 14.0535f, 18.7559f, 13.8751f)
                lineTo(17.0405f, 12.8667f)
                // Between teeth, the outline follows the rim as curves. Here the rim bulges out to
                // x 17.53 at y 10.19, level with the inner circle's center.
                curveTo(17.3517f, 12.0334f, 17.5292f, 11.1305f, 17.5292f, 10.1858f)
                curveTo(17.5292f, 10.1607f, 17.5259f, 10.1356f, 17.5259f, 10.1054f)
                lineTo(19.4724f, 9.7579f)
                curveTo(19.8191f, 9.6942f, 20.0519f, 9.3601f, 19.9900f, 9.0049f)
                lineTo(19.7845f, 7.8274f)
                curveTo(19.7234f, 7.4756f, 19.3948f, 7.2378f, 19.0448f, 7.3014f)
                lineTo(17.0958f, 7.6498f)
                curveTo(16.7813f, 6.7504f, 16.3099f, 5.9296f, 15.7122f, 5.2227f)
                lineTo(16.9843f, 3.6809f)
                curveTo(17.2105f, 3.4053f, 17.1759f, 2.9991f, 16.9059f, 2.7663f)
                lineTo(15.9995f, 1.9991f)
                curveTo(15.7304f, 1.7663f, 15.3275f, 1.8048f, 15.1005f, 2.0754f)
                lineTo(13.8267f, 3.6172f)
                curveTo(13.0400f, 3.1482f, 12.1658f, 2.8174f, 11.2313f, 2.6599f)
                // The top tooth's tip spans x 8.77 to 11.23 and reaches y = 0, the top edge of the
                // viewport.
                verticalLineTo(0.6482f)
                curveTo(11.2313f, 0.2881f, 10.9441f, 0.0f, 10.5907f, 0.0f)
                horizontalLineTo(9.4119f)
                curveTo(9.0561f, 0.0f, 8.7705f, 0.2881f, 8.7705f, 0.6482f)
                verticalLineTo(2.6599f)
                curveTo(7.8368f, 2.8174f, 6.9601f, 3.1482f, 6.1751f, 3.6172f)
                lineTo(4.8988f, 2.0754f)
                curveTo(4.6718f, 1.8048f, 4.269f, 1.7663f, 3.9982f, 1.9991f)
                lineTo(3.0934f, 2.7663f)
                curveTo(2.8235f, 2.9991f, 2.788f, 3.4053f, 3.015f, 3.6809f)
                lineTo(4.2913f, 5.2227f)
                curveTo(3.6911f, 5.9296f, 3.2181f, 6.7504f, 2.9093f, 7.6498f)
                lineTo(0.9578f, 7.3014f)
                curveTo(0.6086f, 7.2378f, 0.2768f, 7.4756f, 0.2165f, 7.8274f)
                lineTo(0.0093f, 9.0049f)
                curveTo(-0.0501f, 9.3601f, 0.1810f, 9.6942f, 0.5302f, 9.7579f)
                lineTo(2.4759f, 10.1054f)
                curveTo(2.4759f, 10.1356f, 2.4710f, 10.1607f, 2.4710f, 10.1858f)
                curveTo(2.4710f, 11.1305f, 2.6501f, 12.0334f, 2.9613f, 12.8667f)
                lineTo(1.2435f, 13.8751f)
                curveTo(0.9380f, 14.0535f, 0.8348f, 14.4496f, 1.0098f, 14.7595f)
                lineTo(1.6034f, 15.7972f)
                curveTo(1.7767f, 16.1062f, 2.1672f, 16.2134f, 2.4735f, 16.0350f)
                lineTo(4.1856f, 15.0317f)
                curveTo(4.7742f, 15.7586f, 5.4957f, 16.3692f, 6.3080f, 16.8349f)
                lineTo(5.6302f, 18.7193f)
                curveTo(5.5080f, 19.0584f, 5.6806f, 19.4311f, 6.0141f, 19.5543f)
                lineTo(7.1219f, 19.9604f)
                curveTo(7.4530f, 20.0836f, 7.8187f, 19.9094f, 7.9400f, 19.5752f)
                lineTo(8.6169f, 17.6908f)
                // The rim between the two lower teeth dips to y 17.83 at x 10.00, directly below
                // the inner circle's center.
                curveTo(9.0660f, 17.7745f, 9.5275f, 17.8256f, 10.0021f, 17.8256f)
                curveTo(10.4752f, 17.8256f, 10.9341f, 17.7745f, 11.3841f, 17.6908f)
                lineTo(12.0610f, 19.5752f)
                curveTo(12.1798f, 19.9094f, 12.5489f, 20.0836f, 12.8815f, 19.9604f)
                lineTo(13.9902f, 19.5543f)
                curveTo(14.3204f, 19.4311f, 14.4913f, 19.0584f, 14.3732f, 18.7193f)
                lineTo(13.6955f, 16.8349f)
                curveTo(14.5070f, 16.3692f, 15.2260f, 15.7586f, 15.8146f, 15.0317f)
                lineTo(17.5283f, 16.0350f)
                curveTo(17.8313f, 16.2134f, 18.2243f, 16.1062f, 18.4009f, 15.7972f)
                // close() joins back to (18.40, 15.80), so the outer contour ends where it began.
                close()
            }
        }.build()
        return cachedIcon!!
    }
}
