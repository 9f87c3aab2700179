/*
 * Builds a PopupWindow for the given view, sized from the POPUP_WIDTH and POPUP_HEIGHT dimension
 * resources looked up through that view's own context.
 */
package com.veltavo.playerview.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.veltavo.videoplayer.DimensionIds

internal class DimensionPopupFactory : PopupWindowFactory {
    override fun createPopup(
        popupView: View,
        parent: ViewGroup,
    ): PopupWindow =
        PopupWindow(
            popupView,
            dimensionToPixels(DimensionIds.POPUP_WIDTH, popupView.context),
            dimensionToPixels(DimensionIds.POPUP_HEIGHT, popupView.context),
        )

    /**
     * getDimension returns pixels as a float for the current density, and toInt drops the
     * fraction, so 120.7 becomes 120.
     */
    private fun dimensionToPixels(
        dimension: Int,
        context: Context,
    ): Int = context.resources.getDimension(dimension).toInt()
}
