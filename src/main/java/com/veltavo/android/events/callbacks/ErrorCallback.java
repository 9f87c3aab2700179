/*
 * Callback contract that receives an ErrorPayload to fire as an error event.
 */
package com.veltavo.android.events.callbacks;

import com.veltavo.android.events.payloads.ErrorPayload;

public interface ErrorCallback {
    void FireErrorEvent(ErrorPayload errorPayload);
}
