/*
 * Abstract view-model contract for player controls: it exposes a flow of hero call-to-action state
 * and a flow of container events, and takes pause, resume and channel-selection commands.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.plus.presentation.events.ContainerEvent;
import com.veltavo.plus.presentation.viewmodel.model.HeroCallToAction;

import kotlinx.coroutines.flow.Flow;

public abstract class PlayerControlsViewModel extends ViewModel {

    abstract public Flow<HeroCallToAction> getPlayerState();

    abstract public Flow<ContainerEvent> getEvents();

    abstract public void pausePlayback();

    abstract public void resumePlayback();

    abstract public void setVideo(Channel channel);

}
