/*
 * Records SDK metrics in two ways: it updates in-memory SDK state and queues each metric for
 * sampled persistence into MetricDao. track feeds both metricUpdater and a PublishSubject.
 * publishMetrics must be subscribed for queued metrics to reach storage, and metrics emitted
 * before then are lost. publishMetrics pairs each metric with the latest configuration, the user's
 * sampling chance, the stored event count and the active query count, then writes the metric on
 * the IO scheduler if sampling and the stored-metric cap allow. The measure helpers time a call
 * and track the duration.
 */
package com.permutive.android.metrics

import android.os.Looper
import android.os.SystemClock
import arrow.core.Tuple5
import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.config.ConfigProvider
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.context.ClientContextProvider
import com.permutive.android.engine.model.QueryState
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.event.db.EventDao
import com.permutive.android.identify.UserIdProvider
import com.permutive.android.logging.Logger
import com.permutive.android.metrics.db.MetricDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date

class SdkMetricsTracker(
    private val queryStatesObservable: Observable<Map<String, QueryState>>,
    private val configProvider: ConfigProvider,
    private val userIdProvider: UserIdProvider,
    private val metricChanceRepository: PersistentValueStore<Pair<String, Int>>,
    private val stateSyncChanceRepository: PersistentValueStore<Int>,
    private val eventDao: EventDao,
    private val metricDao: MetricDao,
    private val clientContext: ClientContextProvider,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val metricUpdater: ConsentSetting,
    private val randomNumberFrom1To100GeneratorFunc: () -> Int,
    private val currentDateFunc: () -> Date
) : MetricTracker {
    /**
     * Bridges synchronous track calls to the publishMetrics stream; as a hot subject it keeps no
     * backlog for late subscribers.
     */
    private val metricPublishSubject = PublishSubject.create<Metric>()

    override fun track(metric: Metric) {
        metricUpdater.update {
            it.applyMetric(metric)
        }

        // Calls to a subject's onNext must not overlap, so emissions from different threads are
        // serialized by locking on the subject.
        synchronized(metricPublishSubject) {
            metricPublishSubject.onNext(metric)
        }
    }

    /**
     * Durations are milliseconds from SystemClock.elapsedRealtime, which wall-clock changes do not
     * affect; if func throws, no metric is tracked and the exception passes through.
     */
    override fun <T> measure(func: () -> T, create: (Long) -> Metric): T {
        val startTime = SystemClock.elapsedRealtime()
        val v = func()
        val endTime = SystemClock.elapsedRealtime()
        track(create(endTime - startTime))

        return v
    }

    override fun recordMemoryUsage() = with(Runtime.getRuntime()) {
        val usedMemory: Long = totalMemory() - freeMemory()
        track(Metric.heapMemoryBytesUsed(usedMemory))
        // Fraction of the heap limit in use, e.g. 30 MB used of a 120 MB max heap gives 0.25.
        track(Metric.heapMemoryLimitFractionUsed(usedMemory.toDouble() / maxMemory()))
    }

    override fun <T> measureNamed(name: MetricFunction, func: () -> T): T {
        val startTime = SystemClock.elapsedRealtime()
        val v = func()
        val endTime = SystemClock.elapsedRealtime()
        // onMainThread is decided on the calling thread after func returns, by comparing its
        // Looper with the main Looper; a thread without a Looper counts as off the main thread.
        track(
            Metric.functionCallDurationSeconds(
                name = name,
                value = endTime - startTime,
                onMainThread = Looper.myLooper() == Looper.getMainLooper()
            )
        )

        return v
    }

    /**
     * Only the two named metrics change SDK state, and the first of them also marks the SDK as
     * Running; any other name yields null.
     */
    private fun SdkMetrics.applyMetric(metric: Metric) = when {
        metric.name == "sdk_initialisation_task_duration_seconds" -> copy(
            initialisationTaskDurationSeconds = metric.value.toMillis(),
            state = SdkState.Running
        )
        metric.name == "sdk_events_querylanguage_seconds" -> copy(
            eventsQueryLanguageSeconds = metric.value.toMillis()
        )

        else -> null
    }

    /**
     * Truncates toward zero: for example, 1.2345 seconds becomes 1234.5 and then 1234.
     */
    private fun Double.toMillis(): Long = (this * 1000).toLong()

    /**
     * Reuses the stored chance when it belongs to this user. Otherwise it draws a new number from
     * 1 to 100 and stores it with the user id, so the same user keeps one chance for as long as
     * the stored value stays.
     */
    private fun getMetricChance(userId: String) = Single
        .fromCallable {
            metricChanceRepository.get()
                .toOption()
                .filter { p -> p.first == userId }
                .map { it.second }
                .getOrElse { randomNumberFrom1To100GeneratorFunc().apply { metricChanceRepository.store(userId to this) } }
        }
        .subscribeOn(Schedulers.io())

    private fun buildPublishCompletable(metric: Metric, metricChance: Int, totalSegments: Int, totalEvents: Int, config: SdkConfiguration) =
        Completable.fromAction {
            // With minMetricChance 5 and maxMetricChance 20, a chance of 3 passes sampling and 40
            // never does. A chance of 12 passes only if the stored state sync chance is at most
            // maxStateSyncChance, and a missing value counts as Int.MAX_VALUE. Failures are
            // reported instead of thrown, so one bad write does not end publishMetrics.
            try {
                // Chances up to the lower threshold always track; up to the upper one only with a low enough state sync chance
                val shouldTrack = metricChance <= config.minMetricChance ||
                        (metricChance <= config.maxMetricChance &&
                                (stateSyncChanceRepository.get() ?: Int.MAX_VALUE) <= config.maxStateSyncChance)

                if (shouldTrack && metricDao.count() < config.maxStoredMetrics) {
                    metricDao.insertMetric(
                        totalEvents,
                        totalSegments,
                        clientContext.userId(),
                        metric.name,
                        metric.value,
                        metric.labels,
                        currentDateFunc.invoke()
                    )
                }
            } catch (t: Throwable) {
                errorReporter.report("Cannot persist metric", t)
            }
        }
            .subscribeOn(Schedulers.io())

    /**
     * withLatestFrom drops any metric that arrives before all four side sources have emitted at
     * least once; the active query count starts at 0, so it never holds metrics back.
     */
    fun publishMetrics() = metricPublishSubject
        .withLatestFrom(
            configProvider.configuration(),
            userIdProvider.userIdObservable().flatMapSingle { getMetricChance(it) },
            eventDao.countEvents().toObservable(),
            queryStatesObservable.countActiveQueries(),
            Function5<Metric, SdkConfiguration, Int, Int, Int, Tuple5<Metric, SdkConfiguration, Int, Int, Int>> { m, c, mc, ec, qs -> Tuple5(m, c, mc, ec, qs) }
        )
        .doOnNext {
            metricUpdater.update { sdkMetrics ->
                sdkMetrics.copy(
                    batchNoResponseTotal = it.e,
                    eventsBatchSizeTotal = it.d
                )
            }
        }
        .flatMapCompletable { (metric, config, chance, totalEvents, totalSegments) ->
            buildPublishCompletable(metric, chance, totalSegments, totalEvents, config)
        }
        .onErrorComplete()

    /**
     * Counts the query states whose isActive is true: for example, three states with two of them
     * active give 2.
     */
    private fun Observable<Map<String, QueryState>>.countActiveQueries() =
        map { it.values.count { v -> v.isActive() } }.startWith(0)
}
