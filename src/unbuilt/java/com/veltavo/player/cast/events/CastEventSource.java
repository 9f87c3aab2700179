package com.veltavo.player.cast.events;

import com.veltavo.player.cast.state.CastState;

import io.reactivex.t;

public interface CastEventSource {
    /**
     * Cast events and cast state are separate streams.
     */
    t<CastEvent> getEventStream();
    t<CastState> getStateStream();
}
