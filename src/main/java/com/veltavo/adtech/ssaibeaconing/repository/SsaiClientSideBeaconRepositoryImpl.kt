/*
 * Sends beacons as HTTP GET requests through Retrofit and returns a Single that reports failures
 * as values instead of errors. Any HTTP response, non-2xx included, becomes an HttpResponse, while
 * failures such as network errors become a ClientError. Work runs on the scheduler provider's io
 * scheduler.
 */
package com.veltavo.adtech.ssaibeaconing.repository

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.core.models.DataProvider
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository.BeaconHttpResult

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class SsaiClientSideBeaconRepositoryImpl(
    apiFactory: NetworkClient,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT,
) : SsaiClientSideBeaconRepository {

    /**
     * The Retrofit API proxy is built once, when the repository is constructed, and reused for
     * every send.
     */
    private val clientSideBeaconApi =
        apiFactory.retrofit.create(ClientSideBeaconApi::class.java)

    override fun send(beacon: DataProvider): Single<BeaconHttpResult> {
        return clientSideBeaconApi.sendBeacon(beacon.url.value)
            .subscribeOn(schedulerProvider.io())
            .map { it.parseResponse() }
            .cast<BeaconHttpResult>(BeaconHttpResult::class.java)
            .onErrorReturn { it.toErrorResult() }
    }

    /**
     * Retrofit leaves body() null for unsuccessful responses, so a rejected beacon normally
     * carries a null body, and string() reads the whole body into memory.
     */
    private fun Response<ResponseBody>.parseResponse(): BeaconHttpResult.HttpResponse =
        BeaconHttpResult.HttpResponse(
            this.isSuccessful,
            this.code(),
            this.body()?.string()
        )

    private fun Throwable.toErrorResult(): BeaconHttpResult.ClientError =
        BeaconHttpResult.ClientError(this)

    interface ClientSideBeaconApi {
        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }

}
