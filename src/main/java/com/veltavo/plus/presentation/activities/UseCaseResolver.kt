/*
 * Turns a component, plus an optional Koin qualifier and parameters, into a function value that
 * looks up FetchIapConfigFlag when called.
 */
package com.veltavo.plus.presentation.activities

import android.content.ComponentCallbacks
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves FetchIapConfigFlag from the Koin scope of the given component.
internal class UseCaseResolver(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : () -> FetchIapConfigFlag {
	/**
	 * The lookup runs on every invoke, not when the resolver is built.
	 */
	override fun invoke(): FetchIapConfigFlag = callbacks.get(qualifier, parameters)
}
