/*
 * Rewrites each outgoing request so it skips the cache and carries every entry of the mutable
 * headers map. It then drops any Authorization header. Callers fill the map in advance, and
 * intercept reads it at send time.
 */
package com.veltavo.mux.network

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    val headers: MutableMap<String, String> = mutableMapOf()

    private fun toOkHttpHeaders(): Headers {
        return Headers.Builder().apply {
            headers.forEach { (key, value) -> add(key, value) }
        }.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val updatedRequest = originalRequest
            .newBuilder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .apply { this@HeaderInterceptor.headers.forEach { (key, value) -> header(key, value) } }
            .removeHeader("Authorization")

        return chain.proceed(updatedRequest.build())
    }

    companion object Defaults
}
