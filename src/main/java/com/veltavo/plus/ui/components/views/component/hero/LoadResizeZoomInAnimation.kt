/*
 * Loads the resize-and-zoom-in animation resource with the held Context, packaged as a () ->
 * Animation producer.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.veltavo.discoveryplus.androidtv.R

public class LoadResizeZoomInAnimation(
    private val context: Context
) : () -> Animation {
    override fun invoke(): Animation {
        // loadAnimation inflates the resource on each call, so every caller gets its own Animation
        // instance to start and configure.
        return AnimationUtils.loadAnimation(context, R.anim.resize_and_zoom_in)
    }
}
