package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.plus.adtech.mappers.toState
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.utils.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The [AdTechPublisherHandler] implementation to publish
 * the advertising ID and the user opt-out consent.
 *
 * It also publishes the login status,
 * as well as the session id, sent by the analytics.
 */
class AdTechSignalPublisher(
    private val lunaLauncher: LunaLauncher,
    private val advertisingEventSource: AdvertisingEventSource,
    private val analyticsService: AnalyticsService,
    private val dispatchers: CoroutineDispatchers
) : AdTechPublisherHandler<AdTechPublisher> {
    private val metaDataSubject: ReplaySubject<AdTechPublisher> = ReplaySubject.create()
    private val disposables = CompositeDisposable()

    private val mutableStateFlow = MutableSharedFlow<AdTechState>()
    override val stateFlow: Flow<AdTechState> = mutableStateFlow

    override fun observePlugins(): Observable<AdTechPublisher> = metaDataSubject

    override fun reset() {
        // Each call replaces the earlier subscriptions, so calling reset twice does not make every
        // event publish twice.
        disposables.clear()
        advertisingEventSource.events.subscribe(::onAdvertisingInfo).addTo(disposables)
        lunaLauncher.authFeature.observeUserLoginState().subscribe(::onLoginStatus).addTo(disposables)
        analyticsService.observeConnectionEvents().subscribe(::onSessionId).addTo(disposables)
    }

    /**
     * Send the advertising ID and user opt-out info.
     */
    private fun onAdvertisingInfo(adInfo: AdClientInfo) {
        emit(SignalMetaData("AdTechAdvertisingId", adInfo.advertisingId))
        emit(SignalMetaData("AdTechLimitAdTracking", adInfo.isLimitAdTrackingEnabled))
        // The user opt-out value is the same limit-ad-tracking flag, so both keys always carry
        // equal values.
        emit(SignalMetaData("AdTechUserOptOut", adInfo.isLimitAdTrackingEnabled))
    }

    /**
     * Send the login status as a boolean.
     */
    private fun onLoginStatus(status: Switch) = emit(
        SignalMetaData("AdTechIsLoggedIn", status.isOn())
    )

    /**
     * Send the session id.
     */
    private fun onSessionId(sessionId: String) = emit(SignalMetaData("AdTechSessionId", sessionId))

    /**
     * The subject receives the value at once, while the state flow gets it later from a coroutine.
     * Values sent close together can therefore reach the flow in a different order.
     */
    private fun emit(metaData: SignalMetaData) {
        metaDataSubject.onNext(metaData)
        CoroutineScope(dispatchers.default).launch {
            mutableStateFlow.emit(
                metaData.toState()
            )
        }
    }

    /**
     * Each id here must match a case in toState, for example "AdTechIsLoggedIn", or it maps to
     * UnknownKeyUpdate.
     */
    private class SignalMetaData(
        override val id: String,
        override var data: Any
    ) : AdTechPublisher
}
