/*
 * Builds a ping URL from the request's URI template, GETs it through Retrofit on the IO scheduler
 * and maps the parsed reply to a PingPayload. Live and VOD pings share this path and differ only
 * in how the reply is mapped. Both turn any failure into PingPayload.Error, so their Singles never
 * fail.
 */
package com.veltavo.adtech.core.verizon.ping.repository

import com.damnhandy.uritemplate.UriTemplate

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import network.ApiFactory

import ping.PingModels
import ping.PingRepository

import pingmodels.PingPayload

import retrofit2.http.GET
import retrofit2.http.Url

import timber.log.Timber

/**
 * Retrofit implementation - Repository implementation layer.
 *
 * @see [PingApi]
 */
internal class PingRepositoryImpl(
    apiFactory: ApiFactory
) : PingRepository {

    private val pingApi = apiFactory.retrofit.create(PingApi::class.java)

    /**
     * Live mapping also gets the request's latestTimeline, and the explicit PingPayload type lets
     * onErrorReturn emit an Error in the same Single.
     */
    override fun pingLive(event: PingModels.Request.Ping): Single<PingPayload> =
        pingApi.pingUpLynk(constructPingUrl(event))
            .subscribeOn(Schedulers.io())
            .map<PingPayload> { buildPingLiveResponse(it, event.latestTimeline) }
            .onErrorReturn { error -> PingPayload.Error(error.toString()) }

    override fun pingVod(event: PingModels.Request.Ping): Single<PingPayload> =
        pingApi.pingUpLynk(constructPingUrl(event))
            .subscribeOn(Schedulers.io())
            .map { buildPingVodResponse(it) }
            .onErrorReturn { error -> PingPayload.Error(error.toString()) }

    /**
     * Fills ev from the ping type, playerTime from the position in seconds and ft from fromTime in
     * seconds as a Long. ev and ft are null when type or fromTime is absent.
     */
    fun constructPingUrl(pingProperties: PingModels.Request.Ping): String =
        UriTemplate.fromTemplate(pingProperties.urlTemplate.template)
            .set("ev", pingProperties.type?.type)
            .set("playerTime", pingProperties.position.toSeconds())
            .set("ft", pingProperties.fromTime?.toSeconds()?.toLong())
            .expand()
            .also {
                // Logs the fully expanded request URL at debug level.
                Timber.d("Ping Request Url: " + it)
            }

    /**
     * Contract interface for making Retrofit API calls to Verizon to support ping functionality
     */
    interface PingApi {

        /**
         * Uses the full url provided, which should already include all query parameters
         * needed by upLynk.
         */
        @GET
        fun pingUpLynk(@Url pingUrl: String): Single<DeserializedPingResponse>
    }
}
