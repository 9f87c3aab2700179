/*
 * Sends measurement events as GET requests and funnels the responses through a RetryQueue. The
 * init block builds that queue from network-status changes and JobRetryPolicy, then subscribes to
 * its values on the main thread. Each response goes to NielsenResponseHandler and each error to
 * ErrorHandlers.Default, and the subscription is kept in disposables. sendEvent builds a URL
 * carrying the app id, the session id and the URL-encoded JSON event, subscribes the request on
 * the io scheduler and enqueues it, returning nothing to the caller.
 */
package com.veltavo.adtech.core.adapters.nielsen

import adtech.extensions.addTo
import adtech.extensions.buildNetworkStatusRestart
import adtech.extensions.enqueueOn
import com.veltavo.adtech.core.adapters.network.ApiFactory
import com.veltavo.adtech.core.adapters.network.JobErrorHandler
import com.veltavo.adtech.core.adapters.network.JobRetryPolicy
import com.veltavo.adtech.core.adapters.network.NetworkConnectionStateProvider
import com.veltavo.adtech.core.adapters.nielsensupport.ErrorHandlers
import com.veltavo.adtech.core.adapters.nielsensupport.NielsenEventMapper
import com.veltavo.adtech.core.adapters.nielsensupport.NielsenLogger
import com.veltavo.adtech.core.adapters.nielsensupport.NielsenResponseHandler
import com.veltavo.adtech.core.common.RetryQueue
import com.veltavo.adtech.core.common.SchedulerProvider
import com.veltavo.adtech.core.models.nielsen.NielsenEvent
import com.veltavo.adtech.core.repositories.nielsen.NielsenConfig
import com.veltavo.adtech.core.repositories.nielsen.NielsenRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import java.net.URLEncoder

class NielsenRepositoryImpl(
    apiFactory: ApiFactory,
    networkConnectionStateProvider: NetworkConnectionStateProvider,
    private val nielsenLogger: NielsenLogger = NielsenLogger(),
    private val config: NielsenConfig,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.Default
) : NielsenRepository {

    private val nielsenApi = apiFactory.retrofit.create(NielsenApi::class.java)
    /**
     * Assigned exactly once in init; disposables is declared above init, so it is already
     * initialized when the subscription is added to it.
     */
    private val retryQueue: RetryQueue<Response<ResponseBody>>
    private val disposables = CompositeDisposable()

    interface NielsenApi {
        @GET
        fun sendNielsenEvent(@Url url: String): Single<Response<ResponseBody>>
    }

    init {
        val networkStatusObservable = networkConnectionStateProvider.networkStatus()
        val retryPolicy = JobRetryPolicy()
        // DROP discards network-status emissions that arrive before the queue has requested them.
        val networkStatusRestart = buildNetworkStatusRestart(networkStatusObservable).toFlowable(BackpressureStrategy.DROP)
        retryQueue = RetryQueue(networkStatusRestart, retryPolicy, JobErrorHandler.Default)

        retryQueue.values
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                NielsenResponseHandler(this),
                ErrorHandlers.Default
            )
            .addTo(disposables)
    }

    override fun sendEvent(appId: String, sessionId: String, payload: NielsenEvent) {
        val nielsenDomainUrl = if (config.isTestEnvironment()) config.testUrl() else config.productionUrl()
        val nielsenPayloadJson = NielsenEventMapper().toJson(payload)
        // URLEncoder form-encodes a space as '+' and a literal '+' as %2B, so the replace only
        // turns spaces into %20; for example {"a":"b c"} becomes %7B%22a%22%3A%22b%20c%22%7D.
        val encodedNielsenPayloadJson = URLEncoder.encode(nielsenPayloadJson, "UTF-8").replace("+", "%20")

        nielsenLogger.log("Event ${payload.event.name}")
        nielsenLogger.log("Event Payload ${nielsenLogger.serializer.toJson(payload)}")

        // appId and sessionId go into the path unencoded; @Url lets this absolute URL replace the
        // Retrofit base URL.
        nielsenApi.sendNielsenEvent("$nielsenDomainUrl/$appId/$sessionId/a?b=$encodedNielsenPayloadJson")
            .subscribeOn(schedulerProvider.io())
            .enqueueOn(retryQueue)
    }
}
