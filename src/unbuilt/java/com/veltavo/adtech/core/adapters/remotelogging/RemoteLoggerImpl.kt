/*
 * Builds, at construction, a pipeline that takes log records from a subject, groups them with the
 * bundler and turns each bundle into a POST to the configured endpoint. Requests go through a
 * retry helper, which is also given a restart trigger built from network status changes. Work is
 * subscribed on the io scheduler, and results reach the response handler on the main scheduler.
 * The one subscription is kept in disposables, so disposing it stops the pipeline.
 */
package com.veltavo.adtech.core.adapters.remotelogging

import com.veltavo.adtech.core.adapters.logging.RemoteLogBundler
import com.veltavo.adtech.core.adapters.logging.RemoteLogResponseHandler
import com.veltavo.adtech.core.adapters.logging.RemoteLogSchema
import com.veltavo.adtech.core.adapters.logging.RemoteLoggerConfig
import com.veltavo.adtech.core.adapters.network.JobRetryPolicy
import com.veltavo.adtech.core.adapters.network.NetworkConnectionStateProvider
import com.veltavo.adtech.core.adapters.network.RemoteLogApiFactory
import com.veltavo.adtech.core.adapters.network.RetryCondition
import com.veltavo.adtech.core.schedulers.SchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.extensions.addTo
import rx.extensions.buildNetworkStatusRestartObservable
import rx.extensions.enqueueHttpRequestWithRetries

/**
 * Connects, bundles and sends http logs
 */
internal class RemoteLoggerImpl(
    private val config: RemoteLoggerConfig,
    apiFactory: RemoteLogApiFactory,
    remoteLogBundler: RemoteLogBundler,
    networkConnectionStateProvider: NetworkConnectionStateProvider,
    schedulerProvider: SchedulerProvider = SchedulerProvider.default
) {
    /**
     * Retrofit builds the client from the interface below, and the target URL is passed in on each
     * call instead of being fixed.
     */
    private val remoteLogApi: RemoteLogApi = apiFactory.retrofit.create(RemoteLogApi::class.java)
    /**
     * Records fed to the bundler; a PublishSubject passes on only items emitted after it has been
     * subscribed.
     */
    private val remoteLogSubject: PublishSubject<RemoteLogSchema> = PublishSubject.create()

    /**
     * Public so the owner can dispose the pipeline subscription and end sending.
     */
    val disposables = CompositeDisposable()

    interface RemoteLogApi {
        // A bare @POST needs the @Url parameter to give the full request address.
        @POST
        fun postLog(
            @Url url: String,
            @Body jsonLog: RemoteLogSchema
        ): Single<Response<ResponseBody>>
    }

    init {
        // map only creates each Single, and the retry helper decides when each request is
        // subscribed and sent.
        val logListener = remoteLogBundler
            .bundleLogs(remoteLogSubject)
            .map { remoteLogApi.postLog(config.remoteLogEndpoint, it) }

        // Under backpressure, network status events that the consumer is not ready for are dropped
        // rather than queued.
        logListener.enqueueHttpRequestWithRetries(
            restartConditionTrigger = networkConnectionStateProvider.networkStatus()
                .buildNetworkStatusRestartObservable()
                .toFlowable(BackpressureStrategy.DROP),
            retryPolicy = JobRetryPolicy(schedulerProvider),
            retryCondition = RetryCondition.DEFAULT
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(RemoteLogResponseHandler.DEFAULT)
            .addTo(disposables)
    }
}
