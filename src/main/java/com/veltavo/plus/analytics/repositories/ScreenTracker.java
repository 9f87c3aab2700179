/*
 * Holds screen-level analytics context. Setters record the current and previous screen, content
 * id, name and type, app and site sections, referrer, page title, navigation source, screen type
 * and scroll depth. Getters return the screen names, session and user ids and a
 * ScreenAnalyticsContext. The one-argument setCurrentScreen forwards with immediate set to false.
 */
package com.veltavo.plus.analytics.repositories;

import com.veltavo.plus.analytics.models.ScreenAnalyticsContext;

public interface ScreenTracker {
    String getCurrentScreen();

    String getPreviousScreen();

    ScreenAnalyticsContext getScreenEvent();

    String getScreenName(String screenName);

    String getSessionId();

    String getUserId();

    void setAppSection(String appSection);

    void setContentId(String id);

    void setContentName(String name);

    void setContentType(String type);

    void setCurrentScreen(String screen, boolean immediate);

    default void setCurrentScreen(String screen) {
        setCurrentScreen(screen, false);
    }

    void setNavigationSource(String value);

    void setPageTitle(String pageTitle);

    void setPreviousScreen(String previousScreen);

    void setReferrer(String referrer);

    void setScreenType(String value);

    void setScrollDepth(int scrollDepth);

    void setSiteSection(String siteSection);

    public final class ScreenTrackerDefaults {
        public static void setCurrentScreen(ScreenTracker screenTracker, String screen, boolean immediate, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentScreen");
            }
            // Mask bit 2 means immediate was left out, so i=2 sets the screen with false and i=0
            // passes the given flag; a non-null obj is refused with an exception before this call.
            screenTracker.setCurrentScreen(screen, (i & 2) != 0 ? false : immediate);
        }
    }
}
