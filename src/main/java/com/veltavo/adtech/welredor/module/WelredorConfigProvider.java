package com.veltavo.adtech.welredor.module;

import com.veltavo.adtech.common.models.AdPlatform;

/**
 * Gives the consent platform and the on/off switch for the Welredor module.
 */
public interface WelredorConfigProvider {
    AdPlatform getConsent();

    boolean isEnabled();
}
