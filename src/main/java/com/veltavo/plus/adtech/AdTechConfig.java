/*
 * Supplies the player platform and the platform settings data for ad tech.
 */
package com.veltavo.plus.adtech;

public interface AdTechConfig {
    PlayerPlatform getPlayerType();

    KantarPlatformData getSettings();
}
