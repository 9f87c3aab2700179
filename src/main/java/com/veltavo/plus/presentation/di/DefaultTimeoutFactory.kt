/*
 * Supplies the fixed Long value 2000 to Koin, ignoring both the scope and any parameters passed
 * in.
 */
package com.veltavo.plus.presentation.di

import org.koin.core.scope.Scope

internal object DefaultTimeoutFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Long> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): Long = 2000L
}
