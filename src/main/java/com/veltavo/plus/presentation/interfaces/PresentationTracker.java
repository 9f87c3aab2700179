/*
 * Contract receiving presentation callbacks: dismissal, visibility toggles and error events. It
 * also has a trackEvent call that carries two feature flags, the live-playing state, and the
 * content id and title.
 */
package com.veltavo.plus.presentation.interfaces;

import com.veltavo.plus.analytics.models.events.ErrorEvent;

public interface PresentationTracker {
    void onDismissed();

    void onEventTracked(ErrorEvent errorEvent);

    void onToggle(boolean isVisible);

    void trackEvent(boolean isCVEnabled, boolean isUSEnabled, boolean isLivePlaying, String contentId, String contentTitle);
}
