/*
 * Sends stored metrics to the metrics API in batches, driven by the stored unpublished metrics and
 * the current SDK configuration. publishUnpublishedMetrics combines the unpublished-metric stream
 * from MetricDao with the latest configuration and waits according to the stored count and the
 * batch settings. It then loads the metrics of each stored context, splits them into chunks of the
 * batch size limit and posts one request per chunk. Each chunk's outcome decides whether
 * MetricDao.storeMetrics is called, and network failures are absorbed per chunk so the other
 * chunks still go out.
 */
package com.permutive.android.metrics

import com.permutive.android.common.isRetryableHttpCode
import com.permutive.android.common.withLogging
import com.permutive.android.config.ConfigProvider
import com.permutive.android.context.PlatformProvider
import com.permutive.android.logging.Logger
import com.permutive.android.metrics.api.MetricApi
import com.permutive.android.metrics.api.models.MetricBody
import com.permutive.android.metrics.api.models.MetricContext
import com.permutive.android.metrics.api.models.MetricItem
import com.permutive.android.metrics.db.MetricDao
import com.permutive.android.metrics.db.model.StoredMetric
import com.permutive.android.metrics.db.model.StoredMetricContext
import com.permutive.android.network.NetworkErrorHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class MetricPublisher(
    private val api: MetricApi,
    private val dao: MetricDao,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
    private val configProvider: ConfigProvider,
    private val sendMetadata: Boolean,
    private val platformProvider: PlatformProvider
) {
    /**
     * Returns a long-running Completable. Every new emission of contexts or configuration restarts
     * the debounce timer, and any error that escapes the inner handling ends the stream quietly
     * through onErrorComplete.
     */
    fun publishUnpublishedMetrics(): Completable {
        val metrics = dao.unpublishedMetric()

        return Flowables
            .combineLatest(
                metrics,
                configProvider
                    .configuration()
                    .toFlowable(BackpressureStrategy.LATEST)
            )
            // Publish right away once the stored count reaches the batch limit, otherwise wait for the batch delay
            .debounce { pair ->
                Flowable.timer(
                    if (dao.count() >= pair.second.metricBatchSizeLimit) 0L else pair.second.metricBatchDelaySeconds,
                    TimeUnit.SECONDS
                )
            }
            .flatMapCompletable { pair ->
                val batchSize = pair.second.metricBatchSizeLimit
                // Contexts and chunks are merged with flatMapCompletable, not concatenated, so
                // their requests are not forced into order; for example, 250 metrics with a limit
                // of 100 give chunks of 100, 100 and 50, which makes three requests.
                Flowable
                    .fromIterable(pair.first)
                    .flatMapCompletable { context ->
                        dao
                            .metricsForContext(context.contextId)
                            .flatMapCompletable { metrics ->
                                Flowable
                                    .fromIterable(metrics.chunked(batchSize))
                                    .withLogging(logger, "Attempting to publish metrics")
                                    .flatMapCompletable { chunkedMetrics ->

                                        val request = context.userId.takeIf { it.isNotEmpty() }.let {
                                            // An empty user id on the context is passed to the API
                                            // as null.
                                            api.trackMetrics(it, MetricBody(
                                                context = toMetricContext(context),
                                                metrics = chunkedMetrics.map { toMetricItem(it) }
                                            ))
                                        }

                                        request
                                            .doOnError {
                                                // On failure, only retryable HTTP status codes call
                                                // storeMetrics; IO errors and other HTTP codes leave
                                                // the DAO untouched.
                                                if (it is HttpException && it.code().isRetryableHttpCode()) {
                                                    dao.storeMetrics(context, chunkedMetrics)
                                                }
                                            }
                                            .doOnComplete {
                                                dao.storeMetrics(context, chunkedMetrics)
                                            }
                                            .compose(networkErrorHandler(errorMessageFunc = { "Error tracking events" }))
                                            .onErrorResumeNext {
                                                // IO and HTTP errors are swallowed here so that one
                                                // failed chunk does not cancel its sibling chunks
                                                // and contexts; any other error propagates and
                                                // reaches the outer onErrorComplete.
                                                when (it) {
                                                    is IOException, is HttpException -> Completable.complete()
                                                    else -> Completable.error(it)
                                                }
                                            }
                                    }
                            }
                    }
            }
            .onErrorComplete()
    }

    private fun toMetricContext(metricContext: StoredMetricContext) = MetricContext(
        platformProvider.platformInfo().platformId,
        metricContext.totalEvents,
        metricContext.totalSegments
    )

    /**
     * Metadata is sent only when the publisher was built with sendMetadata set; otherwise the
     * field is null.
     */
    private fun toMetricItem(storedMetric: StoredMetric) = MetricItem(
        storedMetric.name,
        storedMetric.value,
        storedMetric.labels,
        if (sendMetadata) storedMetric.metadata else null
    )
}
