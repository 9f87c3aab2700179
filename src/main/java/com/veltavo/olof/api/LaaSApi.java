/*
 * Retrofit endpoint that posts a JSON log body to the base URL itself and returns the full HTTP
 * response.
 */
package com.veltavo.olof.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LaaSApi {
    @Headers("Content-Type: application/json")
    @POST(".")
    Single<Response<ResponseBody>> postLog(@Body String body);
}
