/*
 * Contract for an ad measurement session: setup from a break's duration, type and verification
 * list, start and end, friendly obstructions, and signals for loading, playback milestones, user
 * actions, pausing and mute state.
 */
package com.veltavo.adtech.openmeasurement.module;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.ObstructingView;
import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.LinearAd;

import java.net.MalformedURLException;
import java.util.List;

public interface OmidSession {

    /**
     * Callers must handle the MalformedURLException that setup may throw.
     */
    void initialize(final Duration durationInSeconds, final AdBreak.AdBreakType type, final List<LinearAd.Verification> verifications) throws MalformedURLException;

    void startSession();

    void endSession();

    void setFriendlyObstructions(List<ObstructingView> views);

    void signalLoaded();

    void signalStart();

    void signalImpression();

    void signalComplete();

    void signalClick();

    void signalSkip();

    void signalFirstQuartile();

    void signalMidpoint();

    void signalThirdQuartile();

    void pause();

    void setMuted(boolean muted);

    void release();
}
