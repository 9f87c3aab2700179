package com.veltavo.adtech.core.coordinator.helpers;

import com.veltavo.adtech.common.Dims;
import com.veltavo.adtech.core.models.ClosedCaptionSettings;
import com.veltavo.adtech.core.modules.events.PlaybackLocation;
import com.veltavo.adtech.core.modules.events.PlaybackTiming;

/**
 * State information for current playback session.
 */
public interface PlayerSessionState extends PlaybackTiming {

    public String getSessionId();

    public ClosedCaptionSettings getConfig();

    /**
     * Reports whether this session state holds usable data.
     */
    public boolean isValid();

    public Dims getResolution();

    PlaybackLocation getPlaybackState();

    AdBreakPosition getAdBreakInfo();
}
