/*
 * Retrofit service that posts stats with gzip and JSON headers and reads stats back. Both calls go
 * to a full URL supplied by the caller and return single RxJava results.
 */
package com.veltavo.mux.network;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIService {
    @Headers({
        "Content-Encoding: gzip",
        "Content-Type: application/json"
    })
    @POST
    Single<ResponseBody> saveStats(@Url String url, @Body RequestBody requestBody);

    @GET
    Single<ResponseBody> getStats(@Url String url);
}
