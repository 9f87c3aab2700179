/*
 * Builds NavigationFeature from the Android context, four dependencies resolved by type from the
 * scope, and useDefaultTab resolved under the isPhone qualifier.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.NavigationFeature
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationStateFactory : Function2<Scope, ParametersHolder, NavigationFeature> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NavigationFeature {
        // The four unnamed scope.get() calls take their types from the constructor positions, so
        // reordering those parameters changes what is injected.
        return NavigationFeature(
            context = scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            useDefaultTab = scope.get(Qualifiers.isPhoneQualifier())
        )
    }
}
