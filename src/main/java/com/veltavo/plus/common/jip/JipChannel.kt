package com.veltavo.plus.common.jip

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.TaxonomyNode

object JipChannel {

    /**
     * Mutable, so changing it changes which tags every later check accepts.
     */
    var channelName = "jip-channel"

    fun hasJipChannelForModel(channel: Channel?): Boolean {
        // A null channel or null tag list counts as no JIP channel, giving false.
        return channel?.channelTags?.any { tag -> isJipChannelTag(tag) } ?: false
    }

    fun hasJipChannelForVideo(video: Show?): Boolean {
        return video?.channelTags?.any { tag -> isJipChannelTag(tag) } ?: false
    }

    // A tag marks a JIP channel when its alternate id matches the channel name, ignoring case
    fun isJipChannelTag(tag: TaxonomyNode?): Boolean {
        // A null tag or null alternate id compares unequal to the name, so the result is false.
        return tag?.alternateId.equals(channelName, ignoreCase = true)
    }
}
