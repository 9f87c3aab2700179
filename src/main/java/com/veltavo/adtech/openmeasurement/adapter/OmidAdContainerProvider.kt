/*
 * Supplies the Open Measurement ad container weakly, so its get() may return null.
 */
package com.veltavo.adtech.openmeasurement.adapter

import android.widget.FrameLayout
import java.lang.ref.WeakReference

interface OmidAdContainerProvider {
    val adContainer: WeakReference<FrameLayout>?
}
