package com.veltavo.plus.adtech.publishers;

import com.veltavo.luna.features.videoplugins.VideoPluginInfo;

/**
 * Marker type so ad-tech plugins can be told apart from other video plugins.
 */
public interface AdTechPublisher extends VideoPluginInfo {
}
