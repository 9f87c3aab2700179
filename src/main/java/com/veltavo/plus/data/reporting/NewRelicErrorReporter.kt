/*
 * Reports handled exceptions and breadcrumbs to New Relic and forwards every call to an optional
 * delegate reporter. Recording is skipped until the agent is running, and start launches the agent
 * only once, using an application token read from string resources.
 */
package com.veltavo.plus.data.reporting

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.reporting.api.ReportingService
import com.newrelic.agent.android.NewRelic

class NewRelicErrorReporter(private val context: Context, private val delegate: ReportingService?) : ReportingService {
    override fun logException(throwable: Throwable, contextData: Map<String, Any>?) {
        if (NewRelic.isStarted()) {
            (throwable as? Exception)?.let {
                NewRelic.recordHandledException(it, contextData)
            }
        }
        delegate?.logException(throwable, contextData)
    }

    override fun logEvent(message: String, contextData: Map<String, Any>?) {
        if (NewRelic.isStarted()) {
            NewRelic.recordBreadcrumb(message, contextData)
        }
        delegate?.logEvent(message, contextData)
    }

    override fun start() {
        // The isStarted guard lets start be called repeatedly without restarting the agent.
        if (!NewRelic.isStarted()) {
            NewRelic.withApplicationToken(context.getString(R.string.new_relic_key)).start(context.applicationContext)
        }
        delegate?.start()
    }
}
