/*
 * Supplies Sweden message factories for Nielsen DCR. The device context, including the encoded
 * user email, is built once at construction and shared by every factory. Each createFactory call
 * rebuilds content metadata from the stored session and loaded metadata and, for an ad section,
 * builds ad metadata. It then returns a factory that wraps each generic event with these values.
 * Unlike the Denmark tracker, this tracker ignores the timestamp.
 */
package com.veltavo.adtech.nielsen.dcr.module.sweden

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.encode
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenDeviceInfo
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig
import com.veltavo.adtech.nielsen.dcr.module.NielsenFirstPartyId
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactory
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactoryProvider
import com.veltavo.adtech.nielsen.dcr.module.NielsenPlaybackState
import com.veltavo.adtech.nielsen.dcr.module.toSessionMetadata
import com.veltavo.adtech.nielsen.dcr.module.toVideoMetadata
import com.veltavo.adtech.nielsen.dcr.module.usa.NielsenEventFactory

internal class SwedenTracker(
    private val config: NielsenConfig,
    private val session: AdSession,
    private val loadedMetadata: LoadedMetadata,
    private val firstPartyId: NielsenFirstPartyId,
    private val sessid: String
) : NielsenMessageFactoryProvider {
    private val dcrContext = SwedenDeviceInfo(
        commonDeviceInfo = toSessionMetadata(config, session),
        fpid = firstPartyId.id,
        fpcrtm = firstPartyId.created.toString(),
        hemUnknown = session.user?.email?.encode() ?: ""
    )

    override fun createFactory(section: NielsenPlaybackState, timestamp: Long): NielsenMessageFactory {
        // Computed once per factory, so every message from that factory carries the same content
        // metadata.
        val contentMetadata = buildContentMetadata()
        // This is null unless the section is an ad that carries ad state.
        val adMetadata = (section as? NielsenPlaybackState.Ad)?.adState?.let {
            AdMetadataFactory.createAdMetadata(it)
        }

        return NielsenMessageFactory { position, event ->
            SwedenDcrEvent(
                NielsenEventFactory.createEvent(
                    position,
                    event,
                    sessid,
                    section
                ),
                dcrContext,
                contentMetadata = contentMetadata,
                adMetadata = adMetadata
            )
        }
    }

    fun buildContentMetadata(): SwedenContentMetadata {
        val commonMetadata = loadedMetadata.toVideoMetadata(config.retryCount)
        return SwedenContentMetadataFactory.createContentMetadata(session,loadedMetadata,config,commonMetadata)
    }
}
