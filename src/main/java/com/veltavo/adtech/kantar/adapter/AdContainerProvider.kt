/*
 * Supplies the ad container weakly, so a destroyed layout can be collected.
 */
package com.veltavo.adtech.kantar.adapter

import android.widget.FrameLayout
import java.lang.ref.WeakReference

interface AdContainerProvider {
    val adContainer: WeakReference<FrameLayout>?
}
