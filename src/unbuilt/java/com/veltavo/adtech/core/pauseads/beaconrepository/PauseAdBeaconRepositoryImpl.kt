/*
 * Fires a pause-ad beacon as an HTTP GET to the beacon's URL through a Retrofit interface and
 * reports success as a Boolean.
 */
package com.veltavo.adtech.core.pauseads.beaconrepository

import beacon.Beacon

import common.SchedulerProvider

import io.reactivex.Single

import network.ApiFactory

import okhttp3.ResponseBody

import pausead.PauseAdBeaconRepository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class PauseAdBeaconRepositoryImpl(
    apiFactory: ApiFactory,
    private val schedulerProvider: SchedulerProvider
) : PauseAdBeaconRepository {

    private val api = apiFactory.retrofit.create(Api::class.java)

    /**
     * True only for a 2xx reply; other status codes and any thrown error give false, so this
     * Single never fails.
     */
    override fun sendBeacon(beacon: Beacon): Single<Boolean> =
        api.sendBeacon(beacon.url.location)
            .subscribeOn(schedulerProvider.io())
            .map { it.isSuccessful }
            .onErrorReturnItem(false)

    interface Api {
        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }
}
