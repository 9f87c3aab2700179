/*
 * Resolves a BrowseDeepLinkHelper from the Koin scope of the given component each time it is
 * invoked, so it can be passed anywhere a zero-argument Function0 factory is expected.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseDeepLinkHelper
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class BrowseAnalyticsLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<BrowseDeepLinkHelper>(0), Function0<BrowseDeepLinkHelper> {

    /**
     * Each call repeats the scope lookup, passing qualifier and parameters through unchanged, with
     * null meaning none.
     */
    override fun invoke(): BrowseDeepLinkHelper =
        callbacks.getKoinScope().get(BrowseDeepLinkHelper::class, qualifier, parameters)
}
