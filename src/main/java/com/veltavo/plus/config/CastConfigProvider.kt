/*
 * Publishes a fixed set of key/value cast settings as plugin entries for the video player. During
 * construction, init pushes seven CastConfigMeta entries into a replaying subject. Any subscriber
 * to observePlugins, early or late, therefore receives all seven in emission order. One entry
 * carries a behavior subject instead of a plain value. That subject is fed by the advertising
 * event source after the fixed entries are emitted.
 */
package com.veltavo.plus.config

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.luna.features.videoplugins.VideoPluginInfo
import com.veltavo.luna.features.videoplugins.VideoPluginProvider
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.veltavo.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import timber.log.Timber
import java.util.Locale

class CastConfigProvider(
    advertisingIdObserver: AdvertisingEventSource,
    clientAttributes: ClientAttributes,
    productAttributes: ProductAttributes
) : VideoPluginProvider<CastConfigProvider.CastConfigMeta> {

    private val configSubject = io.reactivex.subjects.ReplaySubject.create<CastConfigMeta>()
    private val advertisingIdSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()

    init {
        // This entry's data is the subject itself, which holds the latest id pushed by the
        // handlers below. It stays empty until the first event or error arrives.
        emitConfig("ADVERTISING_ID_SUBJECT", advertisingIdSubject)
        // Null attributes become empty strings. DEVICE_TYPE lowercases the type name with
        // Locale.US so the result does not vary with the device locale.
        emitConfig("ADVERTISING_ID", clientAttributes.advertisingId ?: "")
        emitConfig("DEVICE_ID", clientAttributes.id ?: "")
        emitConfig("DEVICE_TYPE", clientAttributes.type?.name?.lowercase(Locale.US) ?: "")
        emitConfig("OS_NAME", clientAttributes.os.name ?: "")
        emitConfig("PRODUCT_NAME", productAttributes.getName() ?: "")
        emitConfig("LIMIT_AD_TRACKING", clientAttributes.isLimitAdTracking)

        // If the event stream fails, doOnError first publishes an empty id and then logError logs
        // the error. The stream ends there, so no later ids arrive.
        advertisingIdObserver.getEvents()
            .doOnError(::onAdvertisingIdError)
            .subscribe(::onAdvertisingIdReceived, ::logError)
            .addTo(disposables)
    }

    // An empty id is published when the advertising id cannot be observed.
    private fun onAdvertisingIdError(e: Throwable) {
        advertisingIdSubject.onNext("")
    }

    private fun onAdvertisingIdReceived(adClientInfo: AdClientInfo) {
        advertisingIdSubject.onNext(adClientInfo.advertisingId)
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun observePlugins(): Observable<CastConfigMeta> {
        return configSubject
    }

    private fun emitConfig(key: String, config: Any) {
        configSubject.onNext(CastConfigMeta(key, config))
    }

    class CastConfigMeta(private val id: String, override var data: Any?) : VideoPluginInfo {
        override val key get() = id
    }
}
