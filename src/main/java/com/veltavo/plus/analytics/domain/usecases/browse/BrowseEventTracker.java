/*
 * Tracks browse timing, the end of a browse and individual screens; timing goes in as two longs
 * with optional content, route and universal ids. Missing ids become "" by two routes: the
 * two-argument default method and a static helper driven by a bit mask.
 */
package com.veltavo.plus.analytics.domain.usecases.browse;

public interface BrowseEventTracker {
    void trackBrowseEnd();

    void trackBrowseEvent(long loadTime, long paintTime, String contentId, String routeId, String universalId);

    /**
     * Passing "" for all three ids gives the same call as the helper with mask 28 (4 + 8 + 16).
     */
    default void trackBrowseEvent(long loadTime, long paintTime) {
        trackBrowseEvent(loadTime, paintTime, "", "", "");
    }

    void trackBrowseItem(String screen);

    public static final class DefaultImpls {
        // Bits of i mark the arguments that take their default value.
        public static void triggerBrowseEvent$default(BrowseEventTracker browseEventTracker, long j, long j2, String str, String str2, String str3, int i, Object obj) {
            // Any non-null obj throws UnsupportedOperationException before defaults are applied.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerBrowseEvent");
            }
            String str4;
            String str5;
            // str6 starts as "" and doubles as the default for all three ids; it is replaced by
            // str3 only when bit 16 is clear.
            String str6 = "";
            if ((i & 4) != 0) {
                str4 = str6;
            } else {
                str4 = str;
            }
            if ((i & 8) != 0) {
                str5 = str6;
            } else {
                str5 = str2;
            }
            if ((i & 16) == 0) {
                str6 = str3;
            }
            browseEventTracker.trackBrowseEvent(j, j2, str4, str5, str6);
        }
    }
}
