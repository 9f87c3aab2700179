/*
 * Fixed ad-tech configuration for the TV client: the player type is always ANDROID_TV, and
 * KantarPlatformData labels device, content type and ad device all as TV.
 */
package com.veltavo.plus.data.adtech;

import com.veltavo.plus.adtech.AdDeviceType;
import com.veltavo.plus.adtech.AdTechConfig;
import com.veltavo.plus.adtech.ClientDevice;
import com.veltavo.plus.adtech.ContentTypeLabel;
import com.veltavo.plus.adtech.KantarPlatformData;
import com.veltavo.plus.adtech.PlayerPlatform;

public final class TvAdTechSettings implements AdTechConfig {
    public final PlayerPlatform platform = PlayerPlatform.ANDROID_TV;

    @Override // com.veltavo.plus.adtech.AdTechConfig
    public PlayerPlatform getPlayerType() {
        return this.platform;
    }

    @Override // com.veltavo.plus.adtech.AdTechConfig
    public KantarPlatformData getSettings() {
        // Allocates a fresh KantarPlatformData on every call instead of reusing one instance.
        return new KantarPlatformData(ClientDevice.TV, ContentTypeLabel.TV, AdDeviceType.TV);
    }
}
