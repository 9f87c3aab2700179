package com.veltavo.drm;

import java.io.IOException;

/**
 * The cause argument is not passed to super, so getCause does not return it.
 */
public final class DrmWrappedException extends IOException {
    public DrmWrappedException(String message, Throwable cause) {
        super(message);
    }
}
