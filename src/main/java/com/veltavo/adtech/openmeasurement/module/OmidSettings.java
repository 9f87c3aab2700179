package com.veltavo.adtech.openmeasurement.module;

import com.veltavo.adtech.common.models.AdPlatform;

/**
 * Open Measurement enabled flag and the provider to use.
 */
public interface OmidSettings {

    boolean isEnabled();

    AdPlatform getProvider();
}
