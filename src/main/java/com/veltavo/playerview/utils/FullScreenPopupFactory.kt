/*
 * Builds a PopupWindow around the given view whose width and height are both MATCH_PARENT, so it
 * fills its container.
 */
package com.veltavo.playerview.utils

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

internal class FullScreenPopupFactory : PopupWindowFactory {
    override fun createPopup(
        popupView: View,
        parent: ViewGroup,
    ): PopupWindow =
        PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
}
