/*
 * Supplies an ExoPlayer DrmSessionManagerProvider for an optional byte array. DefaultImpls
 * emulates a default argument: when bit 0 of the mask is set, the caller omitted bytes and null is
 * passed instead.
 */
package com.veltavo.drm;

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public interface DrmSessionProvider2 {
    DrmSessionManagerProvider getDrmSessionManagerProvider(byte[] bytes);

    final class DefaultImpls {

        public static DrmSessionManagerProvider getDrmSessionManagerProvider(DrmSessionProvider2 drmSessionProvider, byte[] bytes, int i, Object handler) {
            if (handler == null) {
                if ((i & 1) != 0) {
                    bytes = (byte[]) null;
                }
                return drmSessionProvider.getDrmSessionManagerProvider(bytes);
            }
            // A non-null handler marks a super call, which this helper rejects.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDrmSessionManagerProvider");
        }
    }
}
