/*
 * Builds content providers: each newPlaybackProvider call wraps the four injected collaborators in
 * a fresh SonicContentResolver, so every resolver made by one factory shares the same delegate,
 * mappers and device info source.
 */
package com.veltavo.luna.data.contentresolver

import com.veltavo.luna.mappers.ErrorMapper
import com.veltavo.luna.mappers.PlaybackMapper
import com.veltavo.luna.utils.DeviceInfoProvider
import com.veltavo.videoplayer.common.providers.ContentProvider2

class ResolverProviderFactory(
    private val resolverDelegate: PlaybackResolver,
    private val sonicErrorMapper: ErrorMapper,
    private val sonicContentMapper: PlaybackMapper,
    private val deviceInfoProvider: DeviceInfoProvider
) {
    fun newPlaybackProvider(): ContentProvider2 {
        return SonicContentResolver(resolverDelegate, sonicErrorMapper, sonicContentMapper,deviceInfoProvider)
    }
}
