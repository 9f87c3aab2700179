/*
 * Builds a Retrofit instance on an OkHttp client that adds HTTP Basic credentials to every
 * request. It uses RxJava 2 call adapters and a scalars converter, so service methods can return
 * plain strings wrapped in Rx types.
 */
package com.veltavo.olof.networking

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient(username: String, password: String, baseUrl: String) {
	val client: OkHttpClient = OkHttpClient.Builder()
		.addInterceptor(BasicAuthInterceptor(username, password))
		.build()

	val retrofit: Retrofit = Retrofit.Builder()
		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		.addConverterFactory(ScalarsConverterFactory.create())
		.client(client)
		.baseUrl(normalizeBaseUrl(baseUrl))
		.build()

	/**
	 * Retrofit rejects a base URL whose path lacks a trailing slash. For example, " x/api "
	 * becomes "x/api/", while "x/api/" is left unchanged.
	 */
	private fun normalizeBaseUrl(baseUrl: String): String = baseUrl.trim().let {
		if (!it.endsWith("/")) "$it/"
		else it
	}

	class BasicAuthInterceptor(private val username: String, private val password: String) : Interceptor {
		/**
		 * header() replaces any Authorization header already on the request rather than adding a
		 * second one.
		 */
		override fun intercept(chain: Interceptor.Chain): Response = chain
			.request()
			.newBuilder()
			.header("Authorization", Credentials.basic(username, password))
			.build()
			.let(chain::proceed)
	}
}
