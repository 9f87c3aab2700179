/*
 * Sends a video-view beacon as a GET to the beacon's URL and reports whether the HTTP response was
 * successful. The Retrofit interface is created once from the network client's Retrofit instance,
 * and each validate call runs its request on the IO scheduler.
 */
package com.veltavo.adtech.freewheel.videoview.repository

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import com.veltavo.adtech.freewheel.videoview.module.BeaconValidator
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class VideoViewRepositoryImpl(
    apiFactory: NetworkClient,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : BeaconValidator {
    private val videoViewApi = apiFactory.retrofit.create(VideoViewApi::class.java)

    /**
     * A non-2xx status maps to false, while a network failure reaches the subscriber as an error
     * instead of false.
     */
    override fun validate(beacon: VideoViewBeacon): Single<Boolean> = videoViewApi.sendBeacon(beacon.url.value)
        .subscribeOn(schedulerProvider.io())
        .map { it.isSuccessful }

    interface VideoViewApi {
        @GET
        fun sendBeacon(@Url videoViewUrl: String): Single<Response<ResponseBody>>
    }
}
