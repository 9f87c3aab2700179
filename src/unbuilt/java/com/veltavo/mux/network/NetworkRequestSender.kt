package com.veltavo.mux.network

import android.net.Uri
import com.veltavo.mux.log.MuxLogger
import com.mux.stats.sdk.muxstats.b
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.net.URL
import java.util.Hashtable
import java.util.concurrent.TimeUnit

class NetworkRequestSender (
    private val muxApiService: ApiClient,
    private val uriFactory: UriFactory,
    private val requestBodyFactory: RequestBodyFactory
) : b {

    private val disposables = io.reactivex.disposables.b()

    /**
     * A null player id sends nothing, yet still reports success to the handler.
     */
    override fun a(
        playerId: String?,
        body: String,
        headers: Hashtable<String, String>?,
        handler: b.a?
    ){
        if (playerId != null) {
            val url = uriFactory.buildUrl(uriAuthority = resolveHost(playerId))
            send(
                url,
                body,
                headers,
                handler
            )
        } else {
            MuxLogger.logWarning("null property key").also {
                handler?.c(true)
            }
        }
    }

    override fun b(
        url: URL,
        body: JSONObject,
        headers: Hashtable<String, String>?
    ) {
        send(
            url,
            body.toString(),
            headers,
            null
        )
    }

    // Keys made only of lowercase letters and digits get their own subdomain.
    private fun resolveHost(playerId: String) =
        if (playerId.matches("^[a-z0-9]+$".toRegex())) "$playerId.litix.io" else "img.litix.io"

    private fun send(
        url: URL,
        data: String,
        headers: Hashtable<String, String>?,
        handler: b.a?
    ) {
        // Headers are set on the shared interceptor just before posting, so overlapping sends with
        // different headers can see each other's values.
        val disposable = muxApiService.setHeaders(headers)
            .let { muxApiService.postStats(url.toString(), requestBodyFactory.createRequestBody(data)) }
            .Q(io.reactivex.schedulers.a.c())
            .I(AndroidSchedulers.mainThread())
            .O(com.github.davidmoten.rx2.c.i(5L, TimeUnit.SECONDS, 2.0).d(3).a())
            .subscribe({ onPostSuccess(url, handler, it) }, { onPostError(handler, it) })
        // Kept so dispose() can cancel posts still in flight.
        disposables.b(disposable)
    }

    fun dispose() {
        disposables.e()
    }

    class RequestBodyFactory {
        fun createRequestBody(content: String): RequestBody =
            content.toRequestBody(MediaType.f.a("application/json"))
    }

    class UriFactory {
        fun buildUrl(uriAuthority: String): URL = Uri.Builder()
            .scheme("https")
            .authority(uriAuthority)
            .path("android")
            .build()
            .toString()
            .let { URL(it) }
    }

    companion object Defaults {
        private fun onPostSuccess(url: URL, handler: b.a?, response: ResponseBody) {
            // Reading the bytes consumes the response body; the size is only logged.
            MuxLogger.logInfo("posted: ${response.bytes().size} bytes to $url")
            handler?.c(true)
        }

        private fun onPostError(handler: b.a?, throwable: Throwable) {
            MuxLogger.logError(throwable)
            // The handler hears false only once the retries have run out.
            handler?.c(false)
        }
    }
}
