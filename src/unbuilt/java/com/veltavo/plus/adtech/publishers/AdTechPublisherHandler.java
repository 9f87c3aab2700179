package com.veltavo.plus.adtech.publishers;

import com.veltavo.luna.features.videoplugins.VideoPluginProvider;
import com.veltavo.plus.adtech.state.AdTechState;

import kotlinx.coroutines.flow.f;

/**
 * Exposes a flow of ad-tech state; reset is expected to return it to a starting state for the next
 * session.
 */
public interface AdTechPublisherHandler<T extends AdTechPublisher> extends VideoPluginProvider<T> {
    f<AdTechState> getStateFlow();

    void reset();
}
