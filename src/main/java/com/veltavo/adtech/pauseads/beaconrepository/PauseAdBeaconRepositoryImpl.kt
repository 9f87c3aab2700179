/*
 * Sends a pause-ad beacon as an HTTP GET to the beacon's URL through a Retrofit API built from the
 * shared network client. It reports whether the response succeeded, and any failure becomes false
 * rather than an error.
 */
package com.veltavo.adtech.pauseads.beaconrepository

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.core.models.DataProvider
import com.veltavo.adtech.pauseads.module.PauseAdsEligibilityChecker
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class PauseAdBeaconRepositoryImpl(
    apiFactory: NetworkClient,
    private val schedulers: SchedulerProvider
) : PauseAdsEligibilityChecker {

    private val api = apiFactory.retrofit.create<Api>(Api::class.java)

    /**
     * Runs on the io scheduler. A 2xx response maps to true and any other status, such as 404,
     * maps to false. A network or parsing error also emits false.
     */
    override fun checkEligibility(beacon: DataProvider): Single<Boolean> =
        api.sendBeacon(beacon.url.value)
            .subscribeOn(schedulers.io())
            .map { it.isSuccessful }
            .onErrorReturnItem(false)

    interface Api {

        // With no path on the annotation, the whole URL passed through @Url is requested.
        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }
}
