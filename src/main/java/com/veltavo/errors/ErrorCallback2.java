/*
 * Callback with three outcomes for an error: close, dismiss and retry.
 */
package com.veltavo.errors;

public interface ErrorCallback2 {
    void onClose();

    void onDismiss();

    void onRetry();
}
