/*
 * Allows navigation to a channel only when JipChannel.hasJipChannelForModel reports a match for
 * that channel.
 */
package com.veltavo.plus.utils

import android.content.Context
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.features.navigation.NavigationRules
import com.veltavo.plus.common.jip.JipChannel

class PlusNavigationPolicy(context: Context) : NavigationRules {
    override fun canNavigateToChannel(channel: Channel): Boolean = JipChannel.hasJipChannelForModel(channel)
}
