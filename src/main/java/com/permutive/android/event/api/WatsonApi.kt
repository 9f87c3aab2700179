package com.permutive.android.event.api

import com.permutive.android.event.api.model.WatsonInformation
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The text analysis of a page, by its address. */
interface WatsonApi {
    @GET("watson")
    fun getWatsonInformation(@Query("url") url: String, @Query("cached") cached: Boolean): Single<WatsonInformation>
}
