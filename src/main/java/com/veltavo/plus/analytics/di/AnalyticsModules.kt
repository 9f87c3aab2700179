/*
 * Binds the purchase event listener in a Koin module, and the decorator it builds needs
 * ScreenTracker and AnalyticsValueMapper definitions in the same container, or resolution fails.
 */
package com.veltavo.plus.analytics.di

import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseEventListener
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseScreenDecorator
import com.veltavo.plus.analytics.mappers.AnalyticsValueMapper
import com.veltavo.plus.analytics.repositories.ScreenTracker
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Analytics module
 *
 */
object AnalyticsModules {

    private val analyticsModule: Module = module {
        factory<PurchaseEventListener> {
            // Being a factory, each request builds a new decorator and resolves both dependencies
            // again at that moment.
            PurchaseScreenDecorator(
                screenInfoRepository = get<ScreenTracker>(),
                screenNameUriGenerator = get<AnalyticsValueMapper>()
            )
        }
    }

    /**
     *
     * @return analytics module
     */
    fun getModule(): Module {
        return analyticsModule
    }
}

/** The analytics module as the app's module list (AppModules) names it. */
val analyticsModules: Module get() = AnalyticsModules.getModule()
