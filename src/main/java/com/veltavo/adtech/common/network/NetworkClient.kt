/*
 * Builds a Retrofit instance that returns RxJava 2 types and encodes and decodes JSON with
 * kotlinx.serialization. It runs over an OkHttp client whose interceptor adds the given User-Agent
 * to every request. All setup happens in init, so callers only read the retrofit property.
 */
package com.veltavo.adtech.common.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class NetworkClient(baseUrl: String, userAgent: String?) {
    val retrofit: Retrofit

    private val httpClient: OkHttpClient
    private val mediaType = "application/json".toMediaType()
    /**
     * Unknown response keys are skipped and lenient parsing accepts loosely formatted JSON, so
     * extra server fields don't cause decoding to fail.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    init {
        httpClient = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor(userAgent)).build()
        retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(json.asConverterFactory(mediaType))
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()
    }

    private class UserAgentInterceptor(private val userAgent: String?) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            // A null user agent leaves the request unchanged; otherwise header replaces any
            // existing User-Agent value.
            userAgent?.let { builder.header("User-Agent", it) }
            return chain.proceed(builder.build())
        }
    }
}
