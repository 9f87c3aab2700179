/*
 * A Retrofit endpoint that posts a list of log entries as the body to the root path.
 */
package com.veltavo.olof.api

import http.ResponseContent
import io.reactivex.y_2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface RemoteLoggerApi {

    @POST("/")
    fun postLog(@Body payload: List<Any>): y_2<Response<ResponseContent>>
}
