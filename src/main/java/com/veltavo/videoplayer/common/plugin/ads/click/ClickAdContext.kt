/*
 * Holds an ad-click plugin's config, taking the activity from the context when it is one.
 */
package com.veltavo.videoplayer.common.plugin.ads.click

import android.app.Activity
import android.content.Context
import com.veltavo.videoplayer.common.plugin.Plugin

class ClickAdContext(
    context: Context,
    val activity: Activity? = context as? Activity
) : Plugin.PluginConfig
