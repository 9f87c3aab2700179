package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.ModelMarker;
import com.veltavo.adtech.core.models.StreamSession;
import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.LinearAd;
import com.veltavo.adtech.core.models.ads.PauseAd;

/**
 * Playback events also carry the stream session identifiers.
 */
public interface PlaybackEvent extends ModelMarker, StreamSession {

    /**
     * Duration of an ad break, with break count and index.
     */
    public interface AdBreakDurationEvent extends PlaybackEvent {

        int getCount();

        int getIndex();

        AdBreak getAdBreak();

        Duration getDuration();
    }

    public interface AdDetailEvent extends PlaybackEvent {
        PauseAd getAd();
    }

    /**
     * Redeclares AdEvent members so both parent interfaces agree on one signature.
     */
    public interface AdInfoEvent extends PlaybackEvent, AdEvent {
        @Override
        int getIndex();

        @Override
        LinearAd getAd();

        @Override
        AdBreak getAdBreak();

        @Override
        int getAdIndex();
    }

    /**
     * Content event that also carries an ad cue range and pod index.
     */
    public interface DurationEvent extends ContentPlaybackEvent, AdCueEvent {
        Duration getDuration();
    }
}
