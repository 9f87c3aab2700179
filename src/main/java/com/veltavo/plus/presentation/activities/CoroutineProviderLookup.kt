/*
 * Puts off resolving CoroutineDispatchers from Koin until invoke is called, then uses the scope
 * that belongs to the supplied component callbacks.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class CoroutineProviderLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<CoroutineDispatchers>(0), Function0<CoroutineDispatchers> {

    /**
     * Every invocation performs the scope lookup again; this class keeps no reference to the
     * result.
     */
    override fun invoke(): CoroutineDispatchers =
        callbacks.getKoinScope().get(CoroutineDispatchers::class, qualifier, parameters)
}
