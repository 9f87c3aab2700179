/*
 * Describes one measurement as a name, a Double value and optional labels. Companion factory
 * functions fix the metric names and convert millisecond durations to seconds. Count-style
 * factories widen an Int or Long to Double, and some attach labels such as thread, connectivity or
 * sdk_version. Equality and hashing cover all three fields, so metrics with the same name, value
 * and labels compare and hash as equal.
 */
package com.permutive.android.metrics

@Suppress("MagicNumber")
internal class Metric(
    val name: String,
    val value: Double,
    val labels: Map<String, Any?> = emptyMap()
) {

    companion object {

        fun calculateDeltaQueryLanguageSeconds(durationMillis: Long) = Metric(
            "sdk_calculate_delta_querylanguage_seconds",
            durationMillis.toSeconds()
        )

        fun batchNoResponseTotal(count: Int) = Metric("sdk_events_batch_no_response_total", count.toDouble())

        fun eventsBatchSizeTotal(count: Int) = Metric("sdk_events_batch_size_total", count.toDouble())

        fun eventsQueryLanguageSeconds(durationMillis: Long) = Metric(
            "sdk_events_querylanguage_seconds",
            durationMillis.toSeconds()
        )

        /**
         * Labels the call with the function's name, and with ui or background depending on
         * onUiThread.
         */
        fun functionCallDurationSeconds(
            function: MetricFunction,
            durationMillis: Long,
            onUiThread: Boolean
        ) = Metric(
            "sdk_function_call_duration_seconds",
            durationMillis.toSeconds(),
            mapOf(
                "function_name" to function.functionName,
                "thread" to if (onUiThread) "ui" else "background"
            )
        )

        /**
         * The value is always 1.0, so each call counts a single initialisation tagged online or
         * offline.
         */
        fun initialisationTotal(isOnline: Boolean) = Metric(
            "sdk_initialisation_total",
            1.0,
            mapOf("connectivity" to if (isOnline) "online" else "offline")
        )

        fun initialisationTaskDurationSeconds(durationMillis: Long) = Metric(
            "sdk_initialisation_task_duration_seconds",
            durationMillis.toSeconds(),
            mapOf("sdk_version" to "1.5.12")
        )

        fun heapMemoryLimitFractionUsed(fraction: Double) = Metric("sdk_heap_memory_limit_fraction_used", fraction)

        fun heapMemoryBytesUsed(bytes: Long) = Metric("sdk_heap_memory_bytes_used", bytes.toDouble())

        fun mergeStatesMigrationSeconds(durationMillis: Long) = Metric(
            "sdk_merge_states_migration_seconds",
            durationMillis.toSeconds(),
            mapOf("sdk_version" to "1.5.12")
        )

        fun directStateMigrationSeconds(durationMillis: Long) = Metric(
            "sdk_direct_state_migration_seconds",
            durationMillis.toSeconds(),
            mapOf("sdk_version" to "1.5.12")
        )

        fun cacheReplayMigrationSeconds(durationMillis: Long) = Metric(
            "sdk_cache_replay_migration_seconds",
            durationMillis.toSeconds(),
            mapOf("sdk_version" to "1.5.12")
        )

        fun queryStatesByteTotal(count: Int) = Metric("sdk_query_states_byte_total", count.toDouble())

        /**
         * Takes the name from the caller unchanged, as MetricsInterceptor does with the name read
         * from its request header.
         */
        fun createMetric(name: String, value: Int) = Metric(name, value.toDouble())

        fun externalStateQueryLanguageSeconds(durationMillis: Long) = Metric(
            "sdk_external_state_querylanguage_seconds",
            durationMillis.toSeconds()
        )

        /**
         * Dividing by 1000.0 rather than 1000 keeps the fraction: 1500 ms becomes 1.5 seconds, not
         * 1.
         */
        private fun Long.toSeconds() = this / 1000.0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metric) return false

        if (name != other.name) return false
        // Comparing value through compareTo rather than == keeps equals consistent with
        // value.hashCode() used below.
        if (value.compareTo(other.value) != 0) return false
        if (labels != other.labels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Folds the three field hashes together with the multiplier 31, over the same fields
        // equals checks, so equal metrics get equal hashes.
        result = 31 * result + value.hashCode()
        result = 31 * result + labels.hashCode()
        return result
    }

    override fun toString(): String {
        return "Metric(name=$name, value=$value, labels=$labels)"
    }
}
