package com.veltavo.adtech.core.ssaicsb.repository

import beacon.Beacon

import common.SchedulerProvider

import io.reactivex.Single

import network.ApiFactory

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

import ssai.SsaiClientSideBeaconRepository

/**
 * Repository for sending client side ssai beacons
 */
internal class SsaiClientSideBeaconRepositoryImpl(
    apiFactory: ApiFactory,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.default
) : SsaiClientSideBeaconRepository {

    /**
     * The proxy is built once per repository instance and reused for every beacon.
     */
    private val clientSideBeaconApi = apiFactory.retrofit.create(ClientSideBeaconApi::class.java)

    /**
     * @param beacon Beacon Url object. Should already be fully formed
     * @return Single with a response boolean noting if the beacon was successfully fired
     * or not
     */
    override fun sendBeacon(beacon: Beacon): Single<Boolean> =
        clientSideBeaconApi.sendBeacon(beacon.url.location)
            .subscribeOn(schedulerProvider.io())
            .map { it.isSuccessful }
            .onErrorReturnItem(false)

    /**
     * Wrapping the body in Response means HTTP error codes reach the isSuccessful check and only
     * network or parsing failures hit onErrorReturnItem.
     */
    interface ClientSideBeaconApi {
        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }
}
