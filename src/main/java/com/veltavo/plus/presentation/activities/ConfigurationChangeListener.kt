package com.veltavo.plus.presentation.activities

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.veltavo.plus.analytics.repositories.ScreenTracker

/**
 * Keeps the orientation that analytics events report in step with the device's configuration.
 */
class ConfigurationChangeListener(
    private val analyticsTracker: ScreenTracker,
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        analyticsTracker.screenEvent.orientation = newConfig.orientation
    }

    override fun onLowMemory() = Unit
}
