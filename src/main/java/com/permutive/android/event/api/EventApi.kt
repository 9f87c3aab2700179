package com.permutive.android.event.api

import com.permutive.android.event.api.model.GeoIspInformation
import io.reactivex.Single
import retrofit2.http.GET

/** The event endpoints of the analytics API. */
interface EventApi {
    @GET("geoip")
    fun getGeoInformation(): Single<GeoIspInformation>
}
