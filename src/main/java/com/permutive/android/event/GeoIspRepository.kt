/*
 * Serves geo and ISP information fetched through EventApi, keeping each result in a TimedCache for
 * 30 minutes. getGeoInformation hands the cache and createRequest to RxCacheHelper.cached.
 * createRequest shares a single network call among subscribers while it is running. The shared
 * Single is stored in inFlightRequest when it is subscribed and cleared when it finishes.
 */
package com.permutive.android.event

import com.permutive.android.common.cache.TimedCache
import com.permutive.android.common.cache.rx.RxCacheHelper
import com.permutive.android.event.api.EventApi
import com.permutive.android.event.api.model.GeoIspInformation
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit

internal class GeoIspRepository(
    private val eventApi: EventApi,
    getCurrentTimeMillis: () -> Long
) : GeoInformationProvider {

    /**
     * Holds the shared Single only between its subscription and its end; null otherwise.
     */
    private var inFlightRequest: Single<GeoIspInformation>? = null
    private val cache = TimedCache<GeoIspInformation>(30L, CACHE_TIME_UNIT, getCurrentTimeMillis)

    override fun getGeoInformation(): Single<GeoIspInformation> =
        RxCacheHelper.cached(cache, ::createRequest)

    @Synchronized
    private fun createRequest(): Single<GeoIspInformation> {
        // A deferred Single fills inFlightRequest only when subscribed, so two calls made before
        // any subscription each build their own deferred Single.
        return inFlightRequest ?: Single.defer(::fetchGeoInformation)
            .doFinally(::clearInFlightRequest)
    }

    private fun fetchGeoInformation(): SingleSource<GeoIspInformation> {
        // cache() makes one upstream request and replays its result to every subscriber of the
        // stored Single.
        val geoIspInformation = eventApi.getGeoInformation().cache()
        this@GeoIspRepository.inFlightRequest = geoIspInformation
        return geoIspInformation
    }

    private fun clearInFlightRequest() {
        // Runs through doFinally on success, error or dispose, so a later request starts a new
        // call.
        inFlightRequest = null
    }

    private companion object {
        val CACHE_TIME_UNIT = TimeUnit.MINUTES
    }
}
