/*
 * Sends Nielsen DCR messages and EMM status pings as HTTP GET requests through a Retrofit
 * interface. A message is serialized to JSON, URL-encoded into the request query and enqueued on a
 * retry queue built from the network status subject and an HTTP retry policy. The results from
 * that queue are logged on the computation scheduler. A status ping expands a URL template with
 * the session id and is sent once through a one-off observer that removes itself from the shared
 * CompositeDisposable when it finishes.
 */
package com.veltavo.adtech.nielsen.dcr.repository

import com.damnhandy.uri.template.UriTemplate
import com.damnhandy.uri.template.VariableExpansionException
import com.veltavo.adtech.common.RetryQueue
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.enqueueJob
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.network.HttpRetryPolicy
import com.veltavo.adtech.common.network.NetworkClient
import com.veltavo.adtech.common.network.NetworkStatusSource
import com.veltavo.adtech.common.network.retryWhenNetworkRestored
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.logger.NielsenLogger
import com.veltavo.adtech.nielsen.dcr.module.NielsenReporter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLEncoder

internal class NielsenRepositoryImpl(apiFactory: NetworkClient, networkConnectionStateProvider: NetworkStatusSource, private val nielsenLogger: NielsenLogger = NielsenLogger(), apiEndpoint: String, private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT) :
    NielsenReporter {

    private val baseUrl = apiEndpoint.withTrailingSlash()
    private val nielsenApi: NielsenApi
    private val retryQueue: RetryQueue<Response<ResponseBody>>
    private val disposables = CompositeDisposable()

    /**
     * The job stream is subscribed once here, so responses for queued messages go to
     * onNielsenResponse and errors go to logNielsenError. The subscription is held in disposables.
     */
    init {
        nielsenApi = apiFactory.retrofit.create(NielsenApi::class.java)
        retryQueue =
            retryWhenNetworkRestored(
                networkConnectionStateProvider.statusSubject,
                HttpRetryPolicy(),
            )

        retryQueue
            .jobs
            .observeOn(schedulerProvider.computation())
            .subscribe(
                { onNielsenResponse(it) },
                { logNielsenError(it) }
            )
            .addTo(disposables)
    }

    /**
     * If serialization fails, the failure is logged and the message is dropped. It is then neither
     * logged as an event nor sent.
     */
    override fun sendMessage(appId: String, sessionId: String, payload: NielsenDcrMessage) {
        val trackingData = try {
            // URLEncoder encodes a space as "+", which is then rewritten to "%20", so "a b"
            // becomes "a%20b". A literal "+" was already encoded as "%2B" and is left as it is.
            URLEncoder.encode(payload.toJson(), "UTF-8")
                .replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            Timber.d("Error while serializing Nielsen payload: $e")
            return
        } catch (e: IllegalArgumentException) {
            Timber.d("Error while serializing Nielsen payload: $e")
            return
        }
        nielsenLogger.logEvent(payload)

        // baseUrl ends with "/", so app id A and session S give baseUrl + "A/S/a?b=" followed by
        // the encoded JSON.
        nielsenApi
            .sendNielsenEvent("$baseUrl$appId/$sessionId/a?b=$trackingData")
            .subscribeOn(schedulerProvider.io())
            .enqueueJob(retryQueue)
    }

    override fun sendStatus(emmPingUrlTemplate: String, sessionId: String) {
        val emmPingUrl = try {
            // The whole template is lowercased before expansion, so the variable matches
            // "sessionid" however it was cased in the input.
            UriTemplate
                .fromTemplate(emmPingUrlTemplate.lowercase())
                .set("sessionid", sessionId)
                .expand()
        } catch (malformedException: MalformedURLException) {
            Timber.d("Nielsen DCR EMM Ping url template was malformed: ${malformedException.message}")
            return
        } catch (e: VariableExpansionException) {
            Timber.d("Could not expand Nielsen DCR EMM url template: ${e.message}")
            return
        }

        // The observer deletes itself from disposables on success and on error, so finished pings
        // do not pile up. delete removes an entry without disposing it.
        val observer = object : DisposableSingleObserver<Response<ResponseBody>>() {
            override fun onSuccess(response: Response<ResponseBody>) {
                disposables.delete(this)
                onEmmPingResponse(emmPingUrl, response)
            }

            override fun onError(e: Throwable) {
                disposables.delete(this)
                logEmmPingError(e)
            }
        }
        // The observer is added before subscribing. If it were added afterwards, a ping that
        // finishes at once would run delete first and then stay in disposables.
        disposables.add(observer)
        nielsenApi
            .sendEMMPing(emmPingUrl)
            .subscribeOn(schedulerProvider.io())
            .subscribeWith(observer)
    }

    interface NielsenApi {
        @GET
        fun sendNielsenEvent(@Url url: String): Single<Response<ResponseBody>>

        @GET
        fun sendEMMPing(@Url url: String): Single<Response<ResponseBody>>
    }

    /**
     * Makes sure appId is appended as a new path segment: "host/api" becomes "host/api/", and
     * "host/api/" is kept as it is.
     */
    private fun String.withTrailingSlash(): String {
        return if (!endsWith('/')) {
            this + "/"
        } else {
            this
        }
    }

    /**
     * Only the status code is logged, and the response body is not read.
     */
    private fun onNielsenResponse(response: Response<ResponseBody>) {
        nielsenLogger.logResponseCode(response.code())
    }

    private fun logNielsenError(e: Throwable) {
        Timber.e(e)
    }

    private fun onEmmPingResponse(url: String, response: Response<ResponseBody>) {
        nielsenLogger.logEmmPing(url, response.code())
    }

    private fun logEmmPingError(e: Throwable) {
        Timber.e(e)
    }
}
