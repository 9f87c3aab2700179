package com.veltavo.player.cast.utils;

import io.reactivex.b0;

public interface CastSessionProvider {
    /**
     * Supplies the cast session through a reactive type.
     */
    b0 getCastSession();
}
