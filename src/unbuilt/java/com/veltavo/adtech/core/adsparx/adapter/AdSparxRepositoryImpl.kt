/*
 * Fetches live ad-break metadata over HTTP and maps each vendor break to a domain AdBreak, all
 * inside one Single that does no work until subscribed.
 */
package com.veltavo.adtech.core.adsparx.adapter

import com.veltavo.adtech.core.adsparx.adapter.vendormodels.DeserializedLiveResponse
import domain.AdBreak
import io.reactivex.Single
import mappers.VendorToDomainExt
import network.ApiFactory
import repository.AdSparxRepository
import retrofit2.http.GET
import retrofit2.http.Url
import urls.AdSparxUrl

class AdSparxRepositoryImpl(
    apiFactory: ApiFactory
) : AdSparxRepository {

    val adSparxApi: AdSparxApi = apiFactory.retrofit.create(AdSparxApi::class.java)

    override fun getAdBreaks(url: AdSparxUrl): Single<List<AdBreak>> {
        return with(VendorToDomainExt()) {
            adSparxApi.requestLiveAdMetadata(url.location)
                .map { deserializedLiveResponse ->
                    deserializedLiveResponse.breaks.map { it.toDomain() }
                }
        }
    }

    interface AdSparxApi {
        @GET
        fun requestLiveAdMetadata(
            @Url url: String
        ): Single<DeserializedLiveResponse>
    }
}
