package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.Dims;
import com.veltavo.adtech.core.models.ClosedCaptionSettings;

/**
 * Content identity, live flag, resolution and caption settings.
 */
public interface ContentInfo {
    String getAssetId();
    boolean isLive();
    Dims getResolution();
    ClosedCaptionSettings getStreamConfig();

}
