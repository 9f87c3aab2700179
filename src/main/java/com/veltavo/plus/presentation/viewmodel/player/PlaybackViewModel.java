/*
 * Abstract view-model contract for playback: a flow of overlay state for the UI, plus two ways to
 * load playback, either from a channel or from a specific video, each handing back a container
 * view.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.luna.core.models.data.Video;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.presentation.viewmodel.model.PlayerOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public abstract class PlaybackViewModel extends ViewModel {

    public abstract Flow<PlayerOverlay> getUiState();

    /**
     * The callback is a Kotlin Function1 returning Unit, so a Java lambda passed here must return
     * Unit.INSTANCE.
     */
    abstract public void loadVideo(Channel consumption, boolean forceShowLatestVideoLoading, Function1<? super VideoContainerView, Unit> callback);

    abstract public void loadPlaybackItem(Video video, boolean autoPlay, boolean startFromBeginning, Function1<? super VideoContainerView, Unit> callback);
}
