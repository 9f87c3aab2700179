/*
 * Fetches a script from a caller-given URL: @Url makes that absolute URL replace Retrofit's base
 * URL, the request is subscribed on Schedulers.io(), and BodyStringMapper turns the response into
 * its body text without checking the status code.
 */
package com.veltavo.adtech.core.adapters.openmeasurement

import com.veltavo.adtech.core.adapters.network.ApiFactory
import com.veltavo.adtech.core.repositories.OmidRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

class OpenMeasurementRepositoryImpl(apiFactory: ApiFactory) : OmidRepository {

    private val openMeasurementApi = apiFactory.retrofit.create(OpenMeasurementApi::class.java)

    interface OpenMeasurementApi {
        @GET
        fun getOmidJs(@Url url: String): Single<Response<ResponseBody>>
    }

    /**
     * @param url raw url
     * @return raw JavaScript string
     */
    override fun getOmidJs(url: String): Single<String?> =
        openMeasurementApi.getOmidJs(url)
            .subscribeOn(Schedulers.io())
            .map(BodyStringMapper)
}
