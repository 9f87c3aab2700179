package com.permutive.android.metrics

/** Takes the SDK's own metrics. */
internal interface MetricTracker {
    fun track(metric: Metric)

    /** Runs [func] and tracks the metric [create] makes of how long it took, in milliseconds. */
    fun <T> measure(func: () -> T, create: (Long) -> Metric): T

    /** Counts one batch of events processed by the engine. */
    fun trackEventsProcessed()
}
