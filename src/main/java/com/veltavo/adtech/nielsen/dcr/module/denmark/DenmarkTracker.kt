/*
 * Supplies Denmark message factories for Nielsen DCR. Each createFactory call rebuilds content
 * metadata for the given timestamp and, in an ad section, builds ad metadata. It then returns a
 * factory that wraps every generic event with these values and the device context. The device
 * context is built once when the tracker is created and is shared by every factory it returns.
 */
package com.veltavo.adtech.nielsen.dcr.module.denmark

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDcrEvent
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkDeviceInfo
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig
import com.veltavo.adtech.nielsen.dcr.module.NielsenFirstPartyId
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactory
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactoryProvider
import com.veltavo.adtech.nielsen.dcr.module.NielsenPlaybackState
import com.veltavo.adtech.nielsen.dcr.module.toAdMetadata
import com.veltavo.adtech.nielsen.dcr.module.toSessionMetadata
import com.veltavo.adtech.nielsen.dcr.module.toVideoMetadata
import com.veltavo.adtech.nielsen.dcr.module.usa.NielsenEventFactory

internal class DenmarkTracker(
    private val config: NielsenConfig,
    session: AdSession,
    private val loadedMetadata: LoadedMetadata,
    firstPartyId: NielsenFirstPartyId,
    private val sessid: String
) : NielsenMessageFactoryProvider {
    /**
     * The first-party id's creation time is sent as its toString text.
     */
    private val dcrContext = DenmarkDeviceInfo(
        commonDeviceInfo = toSessionMetadata(config, session),
        fpid = firstPartyId.id,
        fpcrtm = firstPartyId.created.toString()
    )

    override fun createFactory(section: NielsenPlaybackState, timestamp: Long): NielsenMessageFactory {
        // Rebuilt on each call because the playback start offset depends on the timestamp.
        val contentMetadata = buildContentMetadata(timestamp)
        // This is null unless the section is an ad that carries ad state, so content sections send
        // no ad metadata.
        val adMetadata = (section as? NielsenPlaybackState.Ad)?.adState?.toAdMetadata()

        // Position and event change with each message. The section, session id and both metadata
        // values stay fixed for the life of this factory.
        return NielsenMessageFactory { position, event ->
            DenmarkDcrEvent(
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

    fun buildContentMetadata(timestamp: Long): DenmarkContentMetadata {
        var commonMetadata = loadedMetadata.toVideoMetadata(config.retryCount)

        return DenmarkContentMetadataFactory.createContentMetadata(loadedMetadata,commonMetadata,timestamp,)
    }
}
