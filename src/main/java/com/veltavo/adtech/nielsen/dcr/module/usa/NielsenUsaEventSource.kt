/*
 * Supplies message factories for a US playback session. Each createFactory call fixes the content
 * and ad metadata for one playback section, and the factory it returns turns a stream position and
 * event type into a complete US payload. The device and session metadata is computed once at
 * construction and shared by every factory from this source, while the content metadata is rebuilt
 * on each createFactory call.
 */
package com.veltavo.adtech.nielsen.dcr.module.usa

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.EventType
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenUsaPayload
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactory
import com.veltavo.adtech.nielsen.dcr.module.NielsenMessageFactoryProvider
import com.veltavo.adtech.nielsen.dcr.module.NielsenPlaybackState
import com.veltavo.adtech.nielsen.dcr.module.toAdMetadata
import com.veltavo.adtech.nielsen.dcr.module.toSessionMetadata
import com.veltavo.adtech.nielsen.dcr.module.toVideoMetadata

class NielsenUsaEventSource(
    val config: NielsenConfig,
    val session: AdSession,
    val loadedMetadata: LoadedMetadata,
    val sessid: String,
) : NielsenMessageFactoryProvider {

    /**
     * Evaluated once at construction, so every factory created later reuses this same value.
     */
    val nielsenMetadata = toSessionMetadata(config, session)

    override fun createFactory(
        section: NielsenPlaybackState,
        version: Long,
    ): NielsenMessageFactory {
        val contentMetadata = createContentMetadata(loadedMetadata, config, loadedMetadata.toVideoMetadata(config.retryCount))
        // Ad metadata is present only while the section is an ad, and content sections carry null.
        val adMetadata = if (section is NielsenPlaybackState.Ad) {
            section.adState.toAdMetadata()
        } else {
            null
        }

        // The lambda captures section and the metadata built above, so only the position, the
        // event type and the timestamp taken in createEvent differ between the events one factory
        // creates.
        return NielsenMessageFactory { position: StreamPosition, event: EventType ->
            NielsenUsaPayload(
                common = NielsenEventFactory.createEvent(position, event, sessid, section),
                devInfo = nielsenMetadata,
                contentMetadata = contentMetadata,
                adMetadata = adMetadata,
            )
        }
    }
}
