/*
 * Defines three restore outcomes (action, success and failure) as AnalyticsEvent2 values that each
 * carry a RestoreItemContext. The sealed base lets a when over them be exhaustive. Each subclass
 * holds the context as its own property.
 */
package com.veltavo.luna.features.restore

import com.veltavo.luna.analytics.AnalyticsEvent2

internal sealed class RestoreResult(
    restoreItemContext: RestoreItemContext
) : AnalyticsEvent2 {
    data class RestoreAction(
        val restoreItemContext: RestoreItemContext
    ) : RestoreResult(restoreItemContext)

    data class RestoreSuccess(
        val restoreItemContext: RestoreItemContext
    ) : RestoreResult(restoreItemContext)

    data class RestoreFailure(
        val restoreItemContext: RestoreItemContext
    ) : RestoreResult(restoreItemContext)
}
