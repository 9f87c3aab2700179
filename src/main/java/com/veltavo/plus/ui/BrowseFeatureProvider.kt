/*
 * Reports the browse feature as on or off by reading the boolean resource isOpenBrowseEnabled from
 * the context's resources on each call.
 */
package com.veltavo.plus.ui

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.presentation.providers.FeatureFlag

class BrowseFeatureProvider(private val context: Context) : FeatureFlag {

    override fun isEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.isOpenBrowseEnabled)
    }
}
