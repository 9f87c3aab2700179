/*
 * Fetches the measurement script text from a full URL on the IO scheduler, through a Retrofit
 * interface created from the shared client.
 */
package com.veltavo.adtech.openmeasurement.adapter

import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.openmeasurement.module.OmidScriptLoader
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal class OpenMeasurementRepositoryImpl(
    apiFactory: NetworkClient
) : OmidScriptLoader {

    private val api =
        apiFactory.retrofit.create(OpenMeasurementApi::class.java)

    override fun getOmidJs(url: String): Single<String> {
        return api.getOmidJs(url)
            .subscribeOn(Schedulers.io())
            .map { extractBody(it) ?: throw IllegalStateException("OMID script response has no body, status ${it.code()}") }
    }

    interface OpenMeasurementApi {
        @GET
        fun getOmidJs(
            @Url url: String
        ): Single<Response<ResponseBody>>
    }

    private fun extractBody(response: Response<ResponseBody>): String? {
        // string() reads the whole body into memory and closes it.
        return response.body()?.string()
    }
}
