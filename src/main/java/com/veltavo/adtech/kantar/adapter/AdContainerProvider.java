package com.veltavo.adtech.kantar.adapter;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The container is held weakly, so callers must check it is still present before use.
 */
public interface AdContainerProvider {

    WeakReference<FrameLayout> getAdContainer();
}
