/*
 * Loads the resize-and-zoom-out animation resource with the held Context, packaged as a () ->
 * Animation producer.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.veltavo.discoveryplus.androidtv.R

public class LoadResizeZoomOutAnimation(
    private val context: Context
) : () -> Animation {
    override fun invoke(): Animation {
        // Each invoke inflates a separate Animation, so one caller's listeners or timing do not
        // touch another's.
        return AnimationUtils.loadAnimation(context, R.anim.resize_and_zom_out)
    }
}
