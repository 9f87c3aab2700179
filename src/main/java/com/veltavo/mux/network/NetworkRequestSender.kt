/*
 * Implements the SDK's network callback by posting JSON stats through ApiClient with RxJava. Both
 * entry points funnel into send, which sets headers, posts on the IO scheduler, retries, and
 * reports the outcome on the main thread. postWithCompletion first derives the host from the key.
 * Each pending subscription sits in a shared CompositeDisposable until it finishes, so dispose
 * cancels every post still in flight.
 */
package com.veltavo.mux.network

import android.net.Uri
import com.veltavo.mux.log.MuxLogger
import com.mux.stats.sdk.muxstats.INetworkRequest
import com.mux.stats.sdk.muxstats.INetworkRequest.IMuxNetworkRequestsCompletion
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaType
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
) : INetworkRequest {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun postWithCompletion(
        playerId: String?,
        body: String,
        headers: Hashtable<String, String>?,
        handler: IMuxNetworkRequestsCompletion?
    ){
        // A null key gives no host to post to, so nothing is sent. The handler still receives
        // true, the same result as a success.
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
                handler?.onComplete(true)
            }
        }
    }

    /**
     * No handler is passed on, so the outcome of these posts is only logged.
     */
    override fun post(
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
        handler: IMuxNetworkRequestsCompletion?
    ) {
        var disposable: io.reactivex.disposables.Disposable? = null
        // setHeaders and postStats both run at once on the calling thread, while the request
        // itself executes later on an IO thread. A failed post is retried up to three times with
        // growing waits of about 5, 10 and 20 seconds.
        disposable = muxApiService.setHeaders(headers)
            .let { muxApiService.postStats(url.toString(), requestBodyFactory.createRequestBody(data)) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(com.github.davidmoten.rx2.RetryWhen.exponentialBackoff(5L, TimeUnit.SECONDS, 2.0).maxRetries(3).build())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ onPostSuccess(url, handler, it) }, { onPostError(handler, it) })
        // The disposable is added after subscribe returns. It is captured in a var so doFinally
        // can remove it from the set once the post ends.
        disposables.add(disposable)
    }

    /**
     * clear cancels all tracked posts but leaves the set usable for later sends.
     */
    fun dispose() {
        disposables.clear()
    }

    class RequestBodyFactory {
        fun createRequestBody(content: String): RequestBody =
            content.toRequestBody("application/json".toMediaType())
    }

    class UriFactory {
        /**
         * For an authority such as abc123 followed by the litix host, this yields an https URL
         * with path /android on that host.
         */
        fun buildUrl(uriAuthority: String): URL = Uri.Builder()
            .scheme("https")
            .authority(uriAuthority)
            .path("android")
            .build()
            .toString()
            .let { URL(it) }
    }

    companion object Defaults {
        /**
         * Reading bytes consumes the response body; its size is used only in the log line.
         */
        private fun onPostSuccess(url: URL, handler: IMuxNetworkRequestsCompletion?, response: ResponseBody) {
            MuxLogger.logMessage("posted: ${response.bytes().size} bytes to $url")
            handler?.onComplete(true)
        }

        /**
         * Runs once the retries are exhausted, and the handler receives false.
         */
        private fun onPostError(handler: IMuxNetworkRequestsCompletion?, throwable: Throwable) {
            MuxLogger.logError(throwable)
            handler?.onComplete(false)
        }
    }
}
