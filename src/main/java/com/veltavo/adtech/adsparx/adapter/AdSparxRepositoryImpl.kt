/*
 * Fetches live ad break metadata over Retrofit and maps each returned break into the shared
 * AdBreak model, anchored at the caller's stream position.
 */
package com.veltavo.adtech.adsparx.adapter

import com.veltavo.adtech.adsparx.adapter.vendormodels.DeserializedLiveResponse
import com.veltavo.adtech.adsparx.domain.AdsparxAdsProvider
import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.gps.services.AdModelMapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber

class AdSparxRepositoryImpl(
    apiFactory: NetworkClient,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : AdsparxAdsProvider {

    private val api: AdSparxApi = apiFactory.retrofit.create(AdSparxApi::class.java)

    interface AdSparxApi {
        @GET
        fun requestLiveAdMetadata(
            @Url adMetadataUrl: String
        ): Single<DeserializedLiveResponse>
    }

    override fun fetchAds(url: CreativeRef, position: StreamPosition): Single<List<AdBreak>> {
        Timber.d("Request: ${url.value}")
        // The request is subscribed on the io scheduler. Breaks keep their order and all get the
        // same position. An absent breaks field decodes to an empty list, so the result is then
        // empty.
        return api
            .requestLiveAdMetadata(url.value)
            .subscribeOn(schedulerProvider.io())
            .map { liveResponse -> liveResponse.breaks.map { dab -> with(AdModelMapper) { dab.toAdBreak(position) } } }
    }
}
