package com.permutive.android.config.api.model

/** The SDK settings a workspace gives: how often to fetch its script, when a session ends, how events and metrics are batched. */
data class SdkConfiguration(
    val pollSeconds: Long,
    val sessionTimeoutSeconds: Long,
    val batchSize: Int,
    val retryDelaySeconds: Long
)
