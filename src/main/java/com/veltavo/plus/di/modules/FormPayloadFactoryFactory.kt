/*
 * Supplies a FormPayloadFactory through its no-argument constructor, so each invoke call yields a
 * new instance without touching the scope.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.form.FormPayloadFactory
import org.koin.core.scope.Scope

internal object FormPayloadFactoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, FormPayloadFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FormPayloadFactory {
        return FormPayloadFactory()
    }
}
