/*
 * Turns a Glide request's outcome into a boolean callback: true when the drawable is ready, false
 * when loading fails.
 */
package com.veltavo.utils

import android.graphics.drawable.Drawable

internal class GlideLoadListener(val loadCallbacks: (Boolean) -> Unit) :
    com.bumptech.glide.request.RequestListener<Drawable> {

    override fun onLoadFailed(
        e: com.bumptech.glide.load.engine.GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        loadCallbacks(false)
        // Returning false leaves the event unconsumed, so Glide still runs its own failure
        // handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: com.bumptech.glide.load.DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        loadCallbacks(true)
        // Returning false lets Glide set the drawable on the target itself.
        return false
    }
}
