package com.veltavo.luna.presentation

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Simple class to provide a new [ParametersHolder] with provided [context] as
 * its parameter.
 *
 * @property context [Context] to be added to the new [ParametersHolder] as parameter
 */
class ContextParametersProvider(private val context: Context) : () -> ParametersHolder {
    /**
     * A new holder is built on every call, each wrapping the same context held by this provider.
     */
    override fun invoke() = parametersOf(context)
}
