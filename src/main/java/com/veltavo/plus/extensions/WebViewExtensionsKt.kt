/*
 * Turns on a WebView's vertical and horizontal scroll bars.
 */
package com.veltavo.plus.extensions

import android.webkit.WebView

public fun WebView.enableScrollBars() {
    setVerticalScrollBarEnabled(true);
    setHorizontalScrollBarEnabled(true);
}
