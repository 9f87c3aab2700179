/*
 * Koin module that wires the networking stack: a Retrofit APIService on an OkHttpClient with
 * header and body-logging interceptors, plus ApiClient, NetworkRequestSender with its factories,
 * the viewport size and a connectivity provider. Single bindings are shared, while factory
 * bindings build a new instance on each lookup, so every APIService request creates a fresh
 * OkHttpClient and Retrofit. Qualifiers keep the logging Interceptor and the SDK Int apart from
 * other bindings of those general types.
 */
package com.veltavo.mux.di

import android.os.Build
import com.veltavo.mux.log.MuxLogger
import com.veltavo.mux.network.APIService
import com.veltavo.mux.network.ApiClient
import com.veltavo.mux.network.HeaderInterceptor
import com.veltavo.mux.network.NetworkRequestSender
import com.veltavo.mux.utils.ScreenSize
import com.veltavo.mux.utils.ViewportSize
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.ConnectivityProviderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Both lookup and binding must use these same qualifier objects, or resolution of the qualified
 * Interceptor and Int fails.
 */
private val loggerInterceptorQualifier = StringQualifier("loggerInterceptor")
private val androidSdkVersionQualifier = StringQualifier("android_sdk_version")

internal val networkModule =
    module {
        single { HeaderInterceptor() }
        factory { CastInteractor.getInstance() }
        // The logging interceptor below writes through this shared MuxLogger instance.
        single<HttpLoggingInterceptor.Logger> { MuxLogger.instance }
        // Level BODY logs headers and full request and response bodies.
        single<Interceptor>(qualifier = loggerInterceptorQualifier) {
            HttpLoggingInterceptor(get<HttpLoggingInterceptor.Logger>())
                .apply { level = HttpLoggingInterceptor.Level.BODY }
        }
        factory {
            ApiClient(
                interceptor = get(),
                apiService = get(),
            )
        }
        factory {
            NetworkRequestSender(get(), get(), get())
        }
        factory { NetworkRequestSender.UriFactory() }
        factory { NetworkRequestSender.RequestBodyFactory() }
        // The logger is added after HeaderInterceptor, so it sees requests with those headers
        // applied.
        factory {
            // 15-second timeouts, then the header and logging interceptors
            OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(get<HeaderInterceptor>())
                .addInterceptor(get<Interceptor>(qualifier = loggerInterceptorQualifier))
                .build()
        }
        factory {
            Retrofit.Builder()
                .baseUrl("https://api.mux.com")
                .client(get<OkHttpClient>())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService::class.java)
        }
        single<ViewportSize> {
            ScreenSize(androidContext())
        }
        factory {
            ConnectivityManagerWrapper(androidContext())
        }
        // The qualified SDK level and the connectivity wrapper feed ConnectivityProviderFactory,
        // and the createProvider result is what gets bound.
        factory(androidSdkVersionQualifier) { Build.VERSION.SDK_INT }
        factory {
            ConnectivityProviderFactory(
                get<Int>(qualifier = androidSdkVersionQualifier),
                get(),
            ).createProvider()
        }
    }
