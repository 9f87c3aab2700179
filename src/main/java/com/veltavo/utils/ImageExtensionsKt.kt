/*
 * Loads remote images into ImageViews with Glide. One function center-crops and reports success or
 * failure through GlideLoadListener, and the other applies fit, crop and rounded corners with no
 * callback.
 */
package com.veltavo.utils

import android.widget.ImageView
import com.veltavo.common.isTelevision
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

internal fun ImageView.loadImageWithCallback(imageUrl: String, loadCallbacks: (Boolean) -> Unit) {
    this.context?.let { context ->
        if (context.isActivityAlive) {
            com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .listener(GlideLoadListener(loadCallbacks))
                .into(this)
        }
    }
}

internal fun ImageView.loadRoundedImage(imageUrl: String, cornerRadius: Int) {
    // On TV devices all four corners are rounded, and on other devices only the left side is.
    val corners = if (this.context.isTelevision()) RoundedCornersTransformation.CornerType.ALL else RoundedCornersTransformation.CornerType.LEFT
    val options = com.bumptech.glide.request.RequestOptions()
    // cornerRadius is a dimension resource id: getDimension converts it to pixels and toInt
    // truncates the result, and the margin is 0.
    options.transform(
        com.bumptech.glide.load.resource.bitmap.FitCenter(),
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        RoundedCornersTransformation(
            this.resources.getDimension(cornerRadius).toInt(),
            0,
            corners
        )
    )

    com.bumptech.glide.Glide.with(this).load(imageUrl).apply(options).into(this)
}
