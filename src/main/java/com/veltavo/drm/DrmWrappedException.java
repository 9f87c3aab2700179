package com.veltavo.drm;

import java.io.IOException;

/**
 * The cause argument is passed to super, so getCause returns it.
 */
public final class DrmWrappedException extends IOException {
    public DrmWrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
