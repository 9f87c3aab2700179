/*
 * Single-method callback that hands the implementer a SeekRequest through onCoreEvent.
 */
package com.veltavo.videoplayer.common.plugin;

import com.veltavo.videoplayer.common.core.SeekRequest;

public interface CoreEventListener {

    void onCoreEvent(final SeekRequest seekRequest);
}
