/*
 * Loads drawables and inflates layouts using the ViewGroup's own resources and context.
 */
package com.veltavo.plus.extensions

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

fun ViewGroup.loadDrawable(@DrawableRes drawableRes: Int): Drawable? {
    // mutate gives this drawable its own state, so tinting it leaves other users of the resource
    // unchanged.
    return androidx.core.content.res.ResourcesCompat.getDrawable(
        resources,
        drawableRes,
        null
    )?.mutate()
}

/**
 * Passing this as root attaches the child, so the returned View is this ViewGroup.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutId: Int): View {
    return LayoutInflater.from(context)
        .inflate(layoutId, this)
}
