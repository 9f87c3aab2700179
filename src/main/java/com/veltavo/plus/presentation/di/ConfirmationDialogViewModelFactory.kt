/*
 * Supplies a Koin definition that builds a ConfirmationDialogViewModel from two analytics
 * dependencies resolved in the given scope, ignoring the parameter holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.fragments.utils.ConfirmationDialogViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The arity 2 passed to Lambda matches the two invoke parameters, the scope and the parameter
 * holder.
 */
class ConfirmationDialogViewModelFactory : Lambda<ConfirmationDialogViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ConfirmationDialogViewModel> {
    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, and invoke keeps no state, so one
         * instance can serve every resolution.
         */
        @JvmField
        val INSTANCE = ConfirmationDialogViewModelFactory()
    }

    /**
     * Resolves both the AnalyticsService and the CompositeAnalyticsTracker. Each is looked up by
     * its own type, without a qualifier.
     */
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ConfirmationDialogViewModel {
        return ConfirmationDialogViewModel(factory.get<AnalyticsService>(AnalyticsService::class, null, null), factory.get<CompositeAnalyticsTracker>(CompositeAnalyticsTracker::class, null, null))
    }
}
