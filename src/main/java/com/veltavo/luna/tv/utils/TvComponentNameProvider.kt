package com.veltavo.luna.tv.utils

import android.content.ComponentName
import android.content.Context
import com.veltavo.luna.utils.ComponentNameProvider

/**
 * On TV the app is restarted through its leanback launcher activity; null when the package has none.
 */
class TvComponentNameProvider(private val context: Context) : ComponentNameProvider {

    override fun getComponentName(): ComponentName? =
        context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)?.component
}
