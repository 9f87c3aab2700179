/*
 * Posts stats through the service after loading headers into the interceptor's shared map, which
 * that interceptor reads when the request executes.
 */
package com.veltavo.mux.network

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.util.Hashtable

class ApiClient(
    private val interceptor: HeaderInterceptor,
    private val apiService: APIService
){
    fun setHeaders(headers: Hashtable<String, String>?) {
        interceptor.headers.apply {
            // Clearing first keeps headers from an earlier call from carrying over. A null
            // argument leaves the map empty.
            clear()
            putAll(headers ?: mapOf())
        }
    }

    fun postStats(url: String, bytes: RequestBody): Single<ResponseBody> {
        return apiService.saveStats(url, bytes)
    }
}
