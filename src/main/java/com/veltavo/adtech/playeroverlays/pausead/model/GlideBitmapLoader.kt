/*
 * Loads a path into a Bitmap with Glide, blocking the calling thread on the request's future until
 * it completes.
 */
package com.veltavo.adtech.playeroverlays.pausead.model

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

internal class GlideBitmapLoader : PauseAdImageLoader {
    override fun loadBitmap(context: Context, path: String): Bitmap {
        val glide = Glide.with(context)
        return glide.asBitmap().load(path).submit().get()
    }
}
