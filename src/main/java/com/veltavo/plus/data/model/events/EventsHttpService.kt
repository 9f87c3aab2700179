/*
 * Posts batches of events as JSON. sendData reads the events config from the config cache and the
 * user token from the Luna SDK. It serializes a snapshot of the list with Gson and enqueues an
 * OkHttp call whose outcome reaches SendCallback with the handler and itemId. Header strings are
 * built lazily once per instance and then reused. Missing config, empty data, a blank endpoint or
 * token, and serialization failures all end the call without notifying the handler.
 */
package com.veltavo.plus.data.model.events

import android.content.Context
import android.os.Build
import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.getPlatform
import com.veltavo.newCommons.getPlatformType
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.infrastructure.mappers.PlatformMapper
import com.google.gson.Gson
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class EventsHttpService(
    private val context: Context,
    private val lunaSDK: LunaLauncher,
    private val configCache: ConfigCacheImpl,
    private val client: OkHttpClient,
    private val gson: Gson,
    private val clientPlatformMapper: PlatformMapper
) : IHttpService {
    companion object {
        private const val EVENTS = "Events"
    }

    /**
     * Parsed once per instance and shared by every request body.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    override fun onError(error: DiscoveryEventsException) {
        Timber.tag(EVENTS).e(error)
    }

    /**
     * Built on the first request and cached for the life of the instance. Later changes to the
     * platform mapping or OS release are not picked up.
     */
    private val clientHeaderValue: Lazy<String> = lazy {
        "${clientPlatformMapper.mapPlatform(context.getPlatformType())}:${Build.VERSION.RELEASE}:dplus_us:17.0.1"
    }

    private val clientHeader: String
        get() = clientHeaderValue.value

    /**
     * Like clientHeaderValue, evaluated once on first use and then cached.
     */
    private val userAgentValue: Lazy<String> = lazy {
        "Mozilla/${Build.VERSION.RELEASE} (Linux; U; ${context.getPlatform()} ${Build.VERSION.RELEASE}; it; ${clientPlatformMapper.mapPlatform(context.getPlatformType())} Build/17.0.1)"
    }

    private val userAgent: String
        get() = userAgentValue.value

    /**
     * itemId is not used here. It is handed to SendCallback so the handler learns which batch
     * succeeded.
     */
    override fun sendData(data: List<DiscoveryEvent>?, handler: IDiscoveryEventHandler?, itemId: Long) {
        // Without an events config the method returns quietly, with no log and no handler
        // callback.
        val config = configCache.eventsConfig ?: return
        // A null endpoint becomes an empty string, which hasEndpointAndToken then rejects.
        val baseUrl = config.endpoint ?: ""
        val token = lunaSDK.userFeature.getUserToken()
        if (!data.isNullOrEmpty() && hasEndpointAndToken(baseUrl, token)) {
            // Copying into a CopyOnWriteArrayList gives Gson a stable snapshot. A
            // ConcurrentModificationException thrown while the source list is copied or serialized
            // leaves json null.
            val json = try {
                gson.toJson(
                    CopyOnWriteArrayList(data)
                )
            } catch (e: ConcurrentModificationException) {
                Timber.e(e)
                null
            }

            // A null json turns into an empty body, which the isEmpty check below turns into an
            // early return, so no request is sent.
            val body = json ?: ""
            if (json != null) {
                try {
                    Timber.tag(EVENTS).d(body)
                } catch (e: ConcurrentModificationException) {
                    Timber.e(e)
                }
            }
            if (body.isEmpty()) {
                return
            }
            val requestBody = body.toRequestBody(jsonMediaType)

            // enqueue returns at once. The result is delivered later on an OkHttp thread through
            // SendCallback.
            client
                .newCall(
                    Request.Builder()
                        .url(baseUrl)
                        .post(requestBody)
                        .addHeader("Authorization", "Bearer $token")
                        .addHeader("X-Disco-Client", clientHeader)
                        .addHeader("User-Agent", clientHeader)
                        .addHeader("X-Discovery-User-Agent", userAgent)
                        .build()
                ).enqueue(SendCallback(handler, itemId))
        }
    }

    /**
     * Returns true only when both values are non-empty. For example, an empty baseUrl with token
     * "abc" gives false and logs a debug line.
     */
    private fun hasEndpointAndToken(
        baseUrl: String,
        token: String
    ): Boolean {
        return (baseUrl.isNotEmpty() && token.isNotEmpty())
            .also {
                if (!it) {
                    Timber.tag(EVENTS).d("Endpoint or token was empty")
                }
            }
    }
}
