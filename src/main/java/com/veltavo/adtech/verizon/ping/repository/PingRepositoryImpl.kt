/*
 * Sends a ping event as a GET to the URL expanded from the event's template and maps the reply to
 * a PingState. fetchPing merges the reply into the event's latest timeline, while
 * fetchPingWithRetry keeps only the next ping time. Either way, a request or mapping failure
 * becomes an ErrorState holding the error's text.
 */
package com.veltavo.adtech.verizon.ping.repository

import com.damnhandy.uri.template.UriTemplate
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.verizon.ping.domain.PingState
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent as OutputEvent
import com.veltavo.adtech.verizon.ping.module.VerizonPingModule
import com.veltavo.adtech.verizon.ping.repository.models.DeserializedPingResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber

class PingRepositoryImpl(apiFactory: NetworkClient) : VerizonPingModule {
    @JvmField
    val pingApi: PingApi = apiFactory.retrofit.create(PingApi::class.java)

    override fun fetchPing(event: OutputEvent.PingEvent): Single<PingState> = requestPing(buildPingUrl(event))
        .map<PingState> { response -> buildTimeline(response, event.latestTimeline) }
        .onErrorReturn { error -> PingState.ErrorState(error.toString()) }

    override fun fetchPingWithRetry(event: OutputEvent.PingEvent): Single<PingState> = requestPing(buildPingUrl(event))
        .map { response -> mapToResult(response) }
        .onErrorReturn { error -> PingState.ErrorState(error.toString()) }

    /**
     * Fills ev with the event type, playerTime with the position in milliseconds and ft with the
     * from time in seconds as a Long.
     */
    fun buildPingUrl(event: OutputEvent.PingEvent): String = UriTemplate.fromTemplate(event.urlTemplate.value)
        .set("ev", event.type?.value)
        .set("playerTime", event.position.toMilliseconds())
        .set("ft", event.fromTime?.toSeconds()?.toLong())
        .expand()
        .also { Timber.d("Ping Request Url: $it") }

    /**
     * The request runs on the IO scheduler once subscribed.
     */
    fun requestPing(url: String) = pingApi.pingUpLynk(url).subscribeOn(Schedulers.io())

    interface PingApi {
        @GET
        fun pingUpLynk(@Url url: String): Single<DeserializedPingResponse>
    }
}
