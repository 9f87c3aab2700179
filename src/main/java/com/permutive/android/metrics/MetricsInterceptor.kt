/*
 * Lets a caller ask for a request's size to be recorded by setting a marker header that holds a
 * metric name. When that header and a Content-Length that parses as an Int are both present, a
 * metric with that name and length is tracked. The marker is then stripped before the request
 * proceeds.
 */
package com.permutive.android.metrics

import arrow.core.toOption
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
internal class MetricsInterceptor(val metricTracker: MetricTracker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // If we have this header, we assume we also have Content-Length
        return request.header(TRACK_REQUEST_SIZE_METRIC_HEADER)
            .toOption()
            .flatMap { metric ->
                request.header(CONTENT_LENGTH_HEADER)
                    .toOption()
                    .flatMap { it.toIntOrNull().toOption() }
                    .map { metric to it }
            }
            .fold(
                { chain.proceed(request) }, // Not set, do nothing
                { (metric, contentLength) ->

                    metricTracker.track(Metric.createMetric(metric, contentLength))

                    // newBuilder carries over the URL, body and every other header, so only the
                    // marker is dropped for the rest of the chain.
                    val newRequest = request
                        .newBuilder()
                        .headers(request.headers.newBuilder().removeAll(TRACK_REQUEST_SIZE_METRIC_HEADER).build())
                        .build()

                    chain.proceed(newRequest)
                }
            )
    }

    private companion object {
        private const val CONTENT_LENGTH_HEADER = "Content-Length"
        private const val TRACK_REQUEST_SIZE_METRIC_HEADER = "TrackRequestSizeMetric"
    }
}
