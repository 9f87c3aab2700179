/*
 * Abstract ViewModel for a video card. Callers push selection changes and the chosen
 * ListVideoModel into it. Separately, they observe state and one-off events through two Flows,
 * VideoCardState and VideoCardEvent.
 */
package com.veltavo.plus.presentation.cards.viewmodels.videocard;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState;
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent;
import com.veltavo.plus.presentation.video.models.ListVideoModel;

import kotlinx.coroutines.flow.Flow;

public abstract class VideoCardViewModel extends ViewModel {

    public abstract void setSelected(boolean selected);

    public abstract void selectVideo(ListVideoModel video);

    public abstract Flow<VideoCardState> getStateFlow();

    public abstract Flow<VideoCardEvent> getEventFlow();

}
