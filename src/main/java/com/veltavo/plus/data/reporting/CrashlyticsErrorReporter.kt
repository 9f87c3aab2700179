/*
 * Sends exceptions and breadcrumb messages to Firebase Crashlytics, then forwards each call to an
 * optional delegate reporter so several reporting backends can be chained. It also tags
 * Crashlytics reports with the current app session id, taken from a session stream supplied by the
 * analytics service. Instances are built through create, which leaves the delegate null by
 * default.
 */
package com.veltavo.plus.data.reporting

import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.reporting.api.ReportingService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsErrorReporter(
    eventTracker: AnalyticsService,
    private val delegate: ReportingService?
) : ReportingService {
    private fun setSessionId(sessionId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(APP_SESSION_ID, sessionId)
    }

    /**
     * The subscription is started at construction and its Disposable is not kept, so it stays
     * active for as long as the source keeps emitting.
     */
    init {
        eventTracker.observeConnectionEvents().subscribe(
                { sessionId -> setSessionId(sessionId) },
                { error -> logSubscriptionError(error) }
        )
    }

    private fun logSubscriptionError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun logException(throwable: Throwable, contextData: Map<String, Any>?) {
        // Each context entry is written as a "key value" log line before the exception is
        // recorded, so these lines are attached to that report.
        contextData?.let {
            for ((key, value) in it) {
                FirebaseCrashlytics.getInstance().log("${key} ${value}")
            }
        }
        FirebaseCrashlytics.getInstance().recordException(throwable)
        // Forwarding happens after Crashlytics has recorded the exception, so the delegate runs
        // second in the chain.
        delegate?.logException(throwable, contextData)
    }

    override fun logEvent(message: String, contextData: Map<String, Any>?) {
        FirebaseCrashlytics.getInstance().log(message)
        delegate?.logEvent(message, contextData)
    }

    /**
     * Crashlytics needs no explicit start here; only the delegate is started.
     */
    override fun start() {
        delegate?.start()
    }

    companion object {
        private const val APP_SESSION_ID = "appSessionId"

        fun create(eventTracker: AnalyticsService, delegate: ReportingService? = null): ReportingService = CrashlyticsErrorReporter(eventTracker, delegate)
    }
}
