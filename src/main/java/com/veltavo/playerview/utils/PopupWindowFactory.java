/*
 * Builds an Android PopupWindow from an anchor view and a parent view group.
 */
package com.veltavo.playerview.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public interface PopupWindowFactory {
    PopupWindow createPopup(View anchor, ViewGroup parent);
}
