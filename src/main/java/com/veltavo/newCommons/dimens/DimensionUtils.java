/*
 * Converts pixels to dp using the system display density and truncates the result; for example,
 * 300 px at density 2.0 gives 150.
 */
package com.veltavo.newCommons.dimens;

import android.content.res.Resources;

public final class DimensionUtils {
    public static final int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
