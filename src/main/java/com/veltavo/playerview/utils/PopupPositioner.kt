/*
 * Works out where a popup sits relative to its anchor view, using the two views' widths and
 * heights plus small dp gaps. One of three placements is chosen from the layout direction and a
 * boolean resource.
 */
package com.veltavo.playerview.utils

import android.view.View
import android.widget.PopupWindow
import com.veltavo.common.isTelevision
import com.veltavo.playerview.dpToPixels
import com.veltavo.videoplayer.ColorIds

internal class PopupPositioner(
    private val anchorView: View,
    private val popupWindow: PopupWindow,
) {
    private val useWideLayout = anchorView.context.resources.getBoolean(ColorIds.COLOR_ACCENT)
    private val isRtl = anchorView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun calculatePosition(): Offset =
        when {
            // Right-to-left layout is checked first, so it overrides the wide-layout flag.
            isRtl -> positionLeftOfAnchor()
            useWideLayout -> positionBelowAnchor()
            else -> positionRightOfAnchor()
        }

    /**
     * Example: popup width 200 and anchor width 40 give a first value of 100 + 40 + 6 dp in
     * pixels, and a second value of 4 dp in pixels.
     */
    private fun positionRightOfAnchor() =
        Offset(
            halve(popupWindow.width) + anchorView.width + dpToPixels(6),
            dpToPixels(4),
        )

    /**
     * Example: popup width 200 and anchor width 40 give a first value of 100 - 20 = 80, and a
     * second value of popup height plus anchor height plus 6 dp.
     */
    private fun positionBelowAnchor() =
        Offset(
            halve(popupWindow.width) - halve(anchorView.width),
            popupWindow.height + anchorView.height + dpToPixels(6),
        )

    private fun positionLeftOfAnchor() =
        Offset(
            halve(popupWindow.width) + halve(anchorView.width) - dpToPixels(6),
            dpToPixels(4),
        )

    /**
     * Integer division truncates, so 201 becomes 100.
     */
    private fun halve(int: Int) = int / 2
}
