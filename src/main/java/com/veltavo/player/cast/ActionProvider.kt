/*
 * Exposes the media-route action provider under this package's name, annotated @Keep.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import androidx.mediarouter.app.MediaRouteActionProvider

@Keep
class ActionProvider(context: Context) : MediaRouteActionProvider(context)
