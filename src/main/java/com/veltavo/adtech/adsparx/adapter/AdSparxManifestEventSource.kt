/*
 * The constructor subscribes to the manifest stream right away, flattens each metadata list into
 * its entries, and pushes the mapped messages into a PublishSubject that consumers get from
 * fetchResult. Because the subject is hot, a subscriber sees only messages emitted after it
 * subscribes. Each entry yields exactly one message, either parsed data or an error, so one bad
 * entry does not stop the stream.
 */
package com.veltavo.adtech.adsparx.adapter

import com.veltavo.adtech.adsparx.adapter.vendormodels.MetadataToDomainMapper
import com.veltavo.adtech.adsparx.domain.AdSparxMessage
import com.veltavo.adtech.adsparx.domain.AdsparxSource
import com.veltavo.adtech.common.parseIso8601
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.videoplayer.common.metadata.MetadataEntry
import com.veltavo.videoplayer.common.metadata.TimedMetadataList
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.PublishSubject

/**
 * Turns the AdSparx entries of the manifest's timed metadata into AdSparx messages,
 * or into error messages where an entry can't be parsed.
 */
internal class AdSparxManifestEventSource(
    manifestEvents: Observable<TimedMetadataList>,
) : AdsparxSource {

    /**
     * Every caller of fetchResult gets this same subject. Subscribing it to the upstream also
     * forwards an upstream error or completion, which ends the subject for every subscriber.
     */
    private val manifestEventSubject = PublishSubject.create<AdSparxMessage>()

    override fun fetchResult(): PublishSubject<AdSparxMessage> {
        return manifestEventSubject
    }

    init {
        manifestEvents
            .flatMap {
                toAdSparxEvents(it)
            }.subscribe(manifestEventSubject)
    }

    companion object {
        private fun toAdSparxEvents(event: TimedMetadataList): Observable<AdSparxMessage> {
            return event.items.toObservable()
                .filter { it.isSparxMetadata() }
                .map { it.toAdSparxManifestEvent() }
        }

        /**
         * Entries whose type does not start with this prefix are dropped, so a list without any
         * such entries emits nothing.
         */
        private fun MetadataEntry.isSparxMetadata() = type.startsWith("com.sparx.sdk")

        private fun MetadataEntry.toAdSparxManifestEvent(): AdSparxMessage {
            // The elvis covers the whole chain. Unparseable JSON and an unparseable pdt time both
            // produce an Error that carries the raw messageData and the same text.
            return parseMsgData(messageData)
                ?.let { deserializedTimedMetadataMsgData ->
                    parseIso8601(deserializedTimedMetadataMsgData.pdt)
                        ?.let { dateTime ->
                            with(MetadataToDomainMapper()) {
                                deserializedTimedMetadataMsgData.toDomain(
                                    ProgramDateTime(dateTime)
                                )
                            }
                        }
                } ?: AdSparxMessage.Error("Unable to Parse Json", messageData)
        }
    }
}
