/*
 * Contract for turning an address string into a Bitmap, given an Android Context.
 */
package com.veltavo.adtech.playeroverlays.pausead.model;

import android.content.Context;
import android.graphics.Bitmap;

public interface PauseAdImageLoader {
    Bitmap loadBitmap(Context context, String urlAddress);
}
