package com.veltavo.adtech.core.modules.events;

/**
 * Position event also telling whether the stream is live.
 */
public interface LiveStreamEvent extends StreamPositionEvent {

    boolean isLiveStream();
}
