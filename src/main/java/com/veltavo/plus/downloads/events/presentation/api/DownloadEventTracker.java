package com.veltavo.plus.downloads.events.presentation.api;

public interface DownloadEventTracker {

    public static final class DefaultImpls {
        /**
         * Bits of i2 mark omitted arguments: bit 2 is str2, up to bit 1024 for z. For example, i2
         * = 6 defaults str2 to null and str3 to "".
         */
        public static void triggerClickEvent$default(DownloadEventTracker downloadEventTracker, String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, boolean z, int i2, Object obj) {
            if (obj == null) {
                downloadEventTracker.triggerClickEvent(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? null : str4, (i2 & 16) != 0 ? 0 : i, (i2 & 32) != 0 ? "" : str5, (i2 & 64) != 0 ? null : str6, (i2 & 128) != 0 ? null : str7, (i2 & 256) != 0 ? "" : str8, (i2 & 512) != 0 ? null : str9, (i2 & 1024) != 0 ? false : z);
                return;
            }
            // A non-null obj signals a super call, which cannot use default arguments, so it
            // throws.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
        }
    }

    void triggerClickEvent(String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, boolean z);
}
