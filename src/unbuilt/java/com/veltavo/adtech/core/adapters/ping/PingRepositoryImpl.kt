/*
 * Sends ping GET requests built by constructPingUrl and turns the replies into PingResult values.
 * Both pings subscribe on Schedulers.io() and differ only in mapping: pingNextTime reads the next
 * ping time, while pingTimeline rebuilds the event's timeline. Errors from the request or the
 * mapping become PingResult.Error through onErrorReturn, so neither Single ends in an error.
 */
package com.veltavo.adtech.core.adapters.ping

import com.veltavo.adtech.core.adapters.network.ApiFactory
import com.veltavo.adtech.core.repositories.ping.PingRepository
import com.veltavo.adtech.core.repositories.ping.PlaybackEvent
import f.f.a.a.e
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber

class PingRepositoryImpl(apiFactory: ApiFactory) : PingRepository {

    private val pingApi = apiFactory.retrofit.create(PingApi::class.java)

    interface PingApi {
        @GET
        fun pingUpLynk(@Url url: String): Single<DeserializedPingResponse>
    }

    override fun pingNextTime(event: PlaybackEvent.Event.Ping) = constructPingUrl(event)
        .let { url -> pingApi.pingUpLynk(url).subscribeOn(Schedulers.io()) }
        .map(NextTimeResultMapper)
        .onErrorReturn(ThrowableResultMapper)

    override fun pingTimeline(event: PlaybackEvent.Event.Ping) = constructPingUrl(event)
        .let { url -> pingApi.pingUpLynk(url).subscribeOn(Schedulers.io()) }
        .map(TimelineMapper(event))
        .onErrorReturn(ErrorResultMapper)

    /**
     * Position and frame time may be null on the event, and frame time is truncated to Long. The
     * built URL is logged at debug level.
     */
    fun constructPingUrl(event: PlaybackEvent.Event.Ping): String = e(event.session.sessionId).run {
        i.put("ev", event.position?.value)
        i.put("playerTime", event.playerTime.seconds())
        i.put("ft", event.frameTime?.value()?.toLong())
        b()
    }.also { Timber.d("Ping Request Url: $it") }
}
