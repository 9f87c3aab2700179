/*
 * Sends client-side ad beacons as GET requests to each beacon's URL and turns the outcome into a
 * BeaconResult. The API interface is built from the factory's Retrofit instance. send runs the
 * request on the io scheduler, maps any received response to SuccessResult and turns any thrown
 * error into ErrorResult, so the Single never ends in an error.
 */
package com.veltavo.adtech.ssaicsb.repository

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.ApiFactory
import com.veltavo.adtech.core.models.Beacon
import com.veltavo.adtech.ssaicsb.module.ClientSideBeaconRepository
import com.veltavo.adtech.ssaicsb.module.ClientSideBeaconRepository.BeaconResult
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class SsaiClientSideBeaconRepositoryImpl(
    apiFactory: ApiFactory,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.defaultProvider()
) : ClientSideBeaconRepository {

    private val clientSideBeaconApi = apiFactory.retrofit().create(ClientSideBeaconApi::class.java)

    /**
     * Any HTTP status, 4xx and 5xx included, takes the map path; only errors thrown by the request
     * become ErrorResult.
     */
    override fun send(beacon: Beacon): Single<BeaconResult> =
        clientSideBeaconApi.sendBeacon(beacon.url.value)
            .subscribeOn(schedulerProvider.io())
            .map { res -> res.toBeaconResult() }
            .cast(BeaconResult::class.java)
            .onErrorReturn { it.toErrorResult() }

    private fun Response<ResponseBody>.toBeaconResult(): BeaconResult = BeaconResult.SuccessResult(
        isHttpSuccess = isSuccessful,
        httpStatusCode = code(),
        contentType = body()?.string()
    )

    private fun Throwable.toErrorResult(): BeaconResult = BeaconResult.ErrorResult(
        throwable = this
    )

    interface ClientSideBeaconApi {
        // With @GET given no path, the @Url argument becomes the request target; a relative URL is
        // resolved against the Retrofit base URL.
        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }
}
