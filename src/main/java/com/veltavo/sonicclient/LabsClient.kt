/*
 * Sets up a client for the labs API on the shared base, which builds the OkHttp client and
 * Retrofit lazily. It uses the default logger and no response cache, registers no resource classes
 * with the JSON:API converter, and adds one header interceptor built from the params, token
 * handler and feature config.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.apis.LabsAPI
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.sonicclient.interceptors.SonicHeaderInterceptor
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor

@Instrumented
internal class LabsClient private constructor(
        loggingEnabled: Boolean,
        baseUrl: String,
        private val tokenHandler: ValueHandler,
        private val params: SonicApi.Params
) : SonicClientBase(DefaultSonicLogger, baseUrl, null, loggingEnabled) {

    /**
     * Created with default values and passed to the header interceptor below, so the interceptor
     * reads this same instance.
     */
    val featureConfig: SonicFeatureConfig = SonicFeatureConfig()

    override val playerInterfaces: Array<Class<*>> = emptyArray()

    private val labsApiLazy: Lazy<LabsAPI> = lazy {
        retrofit.create(LabsAPI::class.java)
    }

    init {
        Gson()
    }

    /**
     * The base reads this list only when its lazy OkHttp client is first built.
     */
    override val interceptors: List<Interceptor> = listOf(
        SonicHeaderInterceptor(params, featureConfig, tokenHandler, sonicLog)
    )

    companion object Factory {
        internal fun create(
            loggingEnabled: Boolean,
            baseUrl: String,
            tokenHandler: ValueHandler,
            params: SonicApi.Params
        ): LabsClient = LabsClient(loggingEnabled, baseUrl, tokenHandler, params)
    }
}
