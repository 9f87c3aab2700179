package com.veltavo.videoplayer.common.overlay;

import io.reactivex.t;

public interface OverlayStateSource {
    /**
     * Emits true while the overlay is visible.
     */
    t<Boolean> observeVisibility();

    t<Boolean> observeLock();
}
