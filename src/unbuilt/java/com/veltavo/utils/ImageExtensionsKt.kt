package com.veltavo.utils

import android.widget.ImageView
import com.veltavo.common.isTelevision

internal fun ImageView.loadImageWithCallback(imageUrl: String, loadCallbacks: (Boolean) -> Unit) {
    this.context?.let { context ->
        if (context.isActivityAlive) {
            com.bumptech.glide.b.u(this)
                .r(imageUrl)
                .j()
                .C0(GlideLoadListener(loadCallbacks))
                .A0(this)
        }
    }
}

internal fun ImageView.loadRoundedImage(imageUrl: String, cornerRadius: Int) {
    // TV layouts round every corner; other devices round only the left side.
    val corners = if (this.context.isTelevision()) RoundedCornersTransformation.CornerType.ALL else RoundedCornersTransformation.CornerType.LEFT
    val options = com.bumptech.glide.request.h()
    options.n0(
        com.bumptech.glide.load.resource.bitmap.s(),
        com.bumptech.glide.load.resource.bitmap.j(),
        RoundedCornersTransformation(
            this.resources.getDimension(cornerRadius).toInt(),
            0,
            corners
        )
    )

    com.bumptech.glide.b.u(this).r(imageUrl).a(options).A0(this)
}
