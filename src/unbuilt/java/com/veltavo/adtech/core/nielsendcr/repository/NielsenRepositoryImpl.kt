/*
 * Sends Nielsen events as GET requests whose URL carries the URL-encoded JSON payload under the
 * configured endpoint, app id and session id. Requests are not subscribed here: each one goes to
 * retryQueue, which v_2 builds from a JobRetryPolicy, RetryBackoff and a stream that emits 0L
 * whenever the network is connected, has internet and is validated. The constructor subscribes
 * once to retryQueue's q stream on the main thread, logging each response's HTTP code and passing
 * errors to Timber.
 */
package com.veltavo.adtech.core.nielsendcr.repository

import nielsen.NielsenRepository
import androidx.appcompat.widget.v_2
import nielsenjson.NielsenPayloadExt
import schedulers.SchedulerProvider
import network.ApiFactory
import network.JobRetryPolicy
import network.NetworkConnectionStateProvider
import network.RetryBackoff
import connectivity.NetworkConnectionState
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.a_2
import java.net.URLEncoder
import r00.i0_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import rx.addTo
import timber.log.Timber
import nielsenmodel.NielsenPayload
import nielsenlog.NielsenLogger

class NielsenRepositoryImpl(
    apiFactory: ApiFactory,
    networkConnectionStateProvider: NetworkConnectionStateProvider,
    private val nielsenLogger: NielsenLogger = NielsenLogger(),
    private val apiEndpoint: String,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.default,
) : NielsenRepository {

    private val nielsenApi = apiFactory.retrofit.create(NielsenApi::class.java)

    // Jobs are retried once the network is connected, has internet and is validated again
    private val retryQueue = networkConnectionStateProvider.networkStatus
        .filter { it is NetworkConnectionState.Connected && it.hasInternet && it.isValidated }
        .map { 0L }
        .toFlowable(BackpressureStrategy.DROP)
        .let {
            v_2(it, JobRetryPolicy(), RetryBackoff)
        }

    init {
        val disposables = a_2(0)
        retryQueue.q
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { nielsenLogger.logNielsenResponse(it.code()) },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    override fun sendEvent(appId: String, sessionId: String, payload: NielsenPayload) {

        val json = with(NielsenPayloadExt()) { payload.toJSON() }
        // URLEncoder follows form encoding and turns spaces into '+', so they are rewritten as %20
        // to keep spaces percent-encoded in the query value; for example "a b" becomes "a+b" and
        // then "a%20b".
        val event = URLEncoder.encode(json, "UTF-8").replace("+", "%20")
        nielsenLogger.log("Event ${payload.event.code}")
        nielsenLogger.log("Event Payload ${with(nielsenLogger.payloadExt) { payload.toJSON() }}")
        nielsenApi.sendNielsenEvent("$apiEndpoint/$appId/$sessionId/a?b=$event").subscribeOn(schedulerProvider.io()).let {
            retryQueue.p.onNext(it)
        }
    }

    interface NielsenApi {
        @GET
        fun sendNielsenEvent(@Url url: String): Single<Response<i0_2>>
    }
}
