/*
 * Wraps a Koin lookup in a Function0 so the identity plugin is resolved at call time, not
 * construction time, from the container reachable through the given component.
 */
package com.veltavo.plus.gi.ui

import android.content.ComponentCallbacks
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the GlobalIdentityPlugin from the Koin container of the given component
class CommonResolveLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<GlobalIdentityPlugin?> {
    /**
     * Each invocation runs a new get with the stored qualifier and parameters, and this class
     * keeps no copy of the result.
     */
    override fun invoke(): GlobalIdentityPlugin? {
        return callbacks.getKoin().get(
            clazz = GlobalIdentityPlugin::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
