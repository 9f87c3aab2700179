/*
 * Publishes overlay visibility and overlay lock state as two separate boolean Observable streams.
 */
package com.veltavo.videoplayer.common.overlay;

import io.reactivex.Observable;

public interface OverlayStateSource {
    Observable<Boolean> observeVisibility();

    Observable<Boolean> observeLock();
}
