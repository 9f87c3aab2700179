/*
 * Resolves the OnboardingNavigator from Koin when invoked rather than at construction. This suits
 * lazy properties on the Android component passed in.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LegacyOnboardingProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<OnboardingNavigator> {
    override fun invoke(): OnboardingNavigator {
        // The scope is the component's own if it has one, otherwise the root scope. An unbound
        // type makes get throw.
        return this.callbacks.getKoinScope().get<OnboardingNavigator>(OnboardingNavigator::class, this.qualifier, this.parameters)
    }
}
