/*
 * Adds headers to every outgoing OkHttp request, then passes the request down the chain. It adds
 * the client and params headers, a bearer token when the handler holds one, and the user agent
 * when it is set. `header()` replaces any existing value with the same name. An
 * `UnknownHostException` becomes a local 483 response, so callers get a `Response` instead of an
 * exception.
 */
package com.veltavo.sonicclient.interceptors

import com.veltavo.sonicclient.SonicLogger
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.sonicclient.headers.ClientInfoBuilder
import com.veltavo.sonicclient.headers.DiscoParamsHeaderBuilder
import com.veltavo.sonicclient.model.SonicFeatureConfig
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The `Interceptor` for calls made through Sonic.
 * Appends these headers to outgoing calls:
 *  - `x-disco-client`
 *  - `x-disco-params`
 *  - `Authorization`
 *  - `user-agent`
 * An unknown host is answered with a local response with code 483.
 */
internal class SonicHeaderInterceptor(
    private val params: SonicApi.Params,
    private val featureConfig: SonicFeatureConfig,
    private val tokenHandler: ValueHandler,
    private val sonicLog: SonicLogger
) : Interceptor {

    private companion object {
        val TAG: String = SonicHeaderInterceptor::class.java.simpleName
    }

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain): Response {
        // An absent or empty arkose token header gives an empty client suffix. A request that
        // carries the header gets "-gi1" passed to `ClientInfoBuilder`.
        val isOriginalSignupRequest =
            chain.request().header("X-disco-arkose-token").isNullOrEmpty()
        val clientName = if (isOriginalSignupRequest) "" else "-gi1"
        val requestBuilder = chain.request().newBuilder()
            .header(
                "x-disco-client",
                ClientInfoBuilder(
                    params,
                    clientName
                ).info
            )
            .header(
                "x-disco-params",
                DiscoParamsHeaderBuilder(
                    params,
                    featureConfig
                ).buildDiscoParamsHeader()
            )

        // The handler is read on each call, so a token stored after this interceptor was built
        // applies to the next request. When it is null, no Authorization header is added, and any
        // Authorization header already on the request stays.
        val tokenUpdatedAfterInitialSonicCreation = tokenHandler.value
        if (tokenUpdatedAfterInitialSonicCreation != null) {
            requestBuilder.header("Authorization", "Bearer $tokenUpdatedAfterInitialSonicCreation")
        }

        // A blank user agent leaves any user-agent header already on the request unchanged.
        if (params.userAgent.isNotBlank()) {
            requestBuilder.header("user-agent", params.userAgent)
        }

        val request = requestBuilder
            .build()
        // Only `UnknownHostException` is caught here; other exceptions from `proceed` reach the
        // caller.
        return try {
            chain.proceed(request)
        } catch (e: UnknownHostException) {
            sonicLog.e(
                TAG,
                "Handle ${e::class.java.simpleName} with code 483 and message ${e.message}"
            )
            // `Response.Builder.build()` needs a request, protocol, code and message, so a null
            // exception message becomes an empty string.
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_2)
                .body("".toResponseBody())
                .code(483)
                .message(e.message ?: "")
                .build()
        }
    }
}
