/*
 * Holds the fixed media session id, which can be read as a field or through a static getter.
 */
package com.veltavo.mediasession;

public final class MediaSessionConstants {
    public static final long MEDIA_SESSION_ID;
    static {
        MEDIA_SESSION_ID = 847L;
    }

    public static final long getMediaSessionId() {
        return MEDIA_SESSION_ID;
    }
}
