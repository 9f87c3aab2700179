/*
 * Presenter contract for a pause-ad overlay that takes events, binds to a player, and can be
 * released, with a nested BitmapView sink that receives images.
 */
package com.veltavo.adtech.playeroverlays.pausead.presenter;

import android.graphics.Bitmap;

import com.veltavo.videoplayer.common.ads.AdProgressSource;
import com.veltavo.videoplayer.common.core.PlayerObservables;

public interface PauseAdPresenter {
    void onEvent(Object event);

    void release();

    void setBitmapView(BitmapView bitmapView);

    <V extends PlayerObservables & AdProgressSource> void bindPlayer(V player);

    public interface BitmapView {
        void setBitmap(Bitmap bitmap);
    }
}
