/*
 * Declares a click-event tracker with one eleven-argument method. A static helper fills omitted
 * arguments with defaults before calling that method, so callers can supply only some fields and
 * mark the rest in a bitmask.
 */
package com.veltavo.plus.downloads.events.presentation.api;

public interface DownloadEventTracker {

    public static final class DefaultImpls {
        /**
         * Bits of i2 mark omitted arguments: bit 2 is contentId, up to bit 1024 for
         * isPersonalized. For example, i2 = 6 defaults contentId to null and universalId to "".
         */
        public static void triggerClickEvent$default(DownloadEventTracker downloadEventTracker, String element, String contentId, String universalId, String parentCollectionId, int locationPosition, String locationContainer, String contentType, String targetScreen, String linkText, String name, boolean isPersonalized, int i2, Object obj) {
            // A non-null obj signals a super call, which is rejected. element has no mask bit, so
            // it is always passed as given. The defaults are null, the empty string, 0 or false.
            if (obj == null) {
                downloadEventTracker.triggerClickEvent(element, (i2 & 2) != 0 ? null : contentId, (i2 & 4) != 0 ? "" : universalId, (i2 & 8) != 0 ? null : parentCollectionId, (i2 & 16) != 0 ? 0 : locationPosition, (i2 & 32) != 0 ? "" : locationContainer, (i2 & 64) != 0 ? null : contentType, (i2 & 128) != 0 ? null : targetScreen, (i2 & 256) != 0 ? "" : linkText, (i2 & 512) != 0 ? null : name, (i2 & 1024) != 0 ? false : isPersonalized);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
        }
    }

    /**
     * Implementations receive values that are already resolved. locationPosition and
     * isPersonalized are primitives and so are never null.
     */
    void triggerClickEvent(String element, String contentId, String universalId, String parentCollectionId, int locationPosition, String locationContainer, String contentType, String targetScreen, String linkText, String name, boolean isPersonalized);
}
