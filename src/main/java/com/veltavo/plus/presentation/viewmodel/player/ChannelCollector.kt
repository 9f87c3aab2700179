/*
 * Wraps each Channel the collected flow emits in LoadAction.LoadChannel and emits it on the given
 * PlayerViewModel3's overlayState, one action per channel.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.presentation.viewmodel.model.LoadAction
import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector(private val viewModel: PlayerViewModel3) : FlowCollector<Channel> {
    override suspend fun emit(value: Channel) {
        viewModel.overlayState.emit(LoadAction.LoadChannel(value))
    }
}
