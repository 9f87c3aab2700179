/*
 * Contract for attaching a MediaRouteButton from the AndroidX media router library to an
 * implementer.
 */
package com.veltavo.player.cast.button;

import androidx.mediarouter.app.MediaRouteButton;

public interface CastButtonBinder {
    void attachButton(MediaRouteButton button);
}
