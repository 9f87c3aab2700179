/*
 * Declares a bitmap loader that fetches an image by URL at a pixel size, optionally circular, and
 * hands the resulting Bitmap to a callback.
 */
package com.veltavo.plus.view.bitmap.loaders;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BitmapLoader {
    void loadBitmap(Context ctx, String url, Function1<? super Bitmap, Unit> onLoaded, int sizeInPx, boolean useCircle);
}
