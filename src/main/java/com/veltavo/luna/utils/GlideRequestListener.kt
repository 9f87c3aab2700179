/*
 * Adapts a Glide drawable request listener to a single callback that receives a LoadResult for
 * each outcome.
 */
package com.veltavo.luna.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal data class GlideRequestListener(private val loadCallback: (LoadResult) -> Unit) : RequestListener<Drawable> {
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Glide may pass no exception, so an ImageLoadException naming the model is used instead.
        // Returning false lets Glide still apply its own error handling.
        loadCallback((LoadResult.Failure(exception ?: ImageLoadException(model))))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A finished load is reported as Loading. Returning false leaves Glide to set the drawable
        // on the target.
        loadCallback(LoadResult.Loading)
        return false
    }
}
