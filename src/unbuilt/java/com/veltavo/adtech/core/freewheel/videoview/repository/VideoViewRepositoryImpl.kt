/*
 * Fires a tracking beacon by issuing a GET to the beacon's URL through a Retrofit interface built
 * from the shared ApiFactory's retrofit instance, then reduces the HTTP response to whether it
 * succeeded.
 */
package com.veltavo.adtech.core.freewheel.videoview.repository

import schedulers.SchedulerProvider
import network.ApiFactory
import io.reactivex.Single
import beacon.Beacon
import videoview.VideoViewRepository
import r00.i0_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

class VideoViewRepositoryImpl(
    apiFactory: ApiFactory,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.default,
) : VideoViewRepository {

    private val videoViewApi = apiFactory.retrofit.create(VideoViewApi::class.java)

    /**
     * A non-2xx status emits false rather than an error, while network failures still arrive as
     * errors; nothing is sent until the caller subscribes.
     */
    override fun sendBeacon(beacon: Beacon): Single<Boolean> =
        videoViewApi.sendBeacon(beacon.url.location)
            .subscribeOn(schedulerProvider.io())
            .map { it.isSuccessful }

    interface VideoViewApi {
        @GET
        fun sendBeacon(@Url url: String): Single<Response<i0_2>>
    }
}
