package com.veltavo.adtech.comscore.adapter;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public interface AdContainerProvider {
    /**
     * Held weakly so the view can be collected with its screen.
     */
    WeakReference<FrameLayout> getAdContainer();
}
