/*
 * IOException that carries an integer status code next to its message, exposed both as a public
 * final field and through a getter.
 */
package com.veltavo.drm;

import java.io.IOException;

public final class DrmHttpException extends IOException {
    public final int statusCode;

    public DrmHttpException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
