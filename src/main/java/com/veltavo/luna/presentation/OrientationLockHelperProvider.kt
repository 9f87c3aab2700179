/*
 * Resolves an OrientationLockHelper from the Koin container of the given callbacks on every
 * invoke; the qualifier is required here, while the parameter factory stays optional.
 */
package com.veltavo.luna.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class OrientationLockHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier,
    private val function: (() -> ParametersHolder)?
) : () -> OrientationLockHelper {
    override fun invoke(): OrientationLockHelper = callbacks.getKoin().get(
        OrientationLockHelper::class,
        qualifier = qualifier,
        parameters = function
    )
}
