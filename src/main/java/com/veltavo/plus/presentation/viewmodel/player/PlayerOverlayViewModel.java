/*
 * Abstract view-model contract for the player overlay: the UI collects load actions from a flow
 * and asks it to show either a whole channel or a single episode.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.presentation.viewmodel.model.LoadAction;

import kotlinx.coroutines.flow.Flow;

public abstract class PlayerOverlayViewModel extends ViewModel {

    public abstract Flow<LoadAction> getOverlayState();

    public abstract void showVideo(Channel channel);

    public abstract void showEpisode(Video video);
}
