/*
 * Binds PaymentMethodProvider to a new GoogleSubscriptionStateMapper on every request, through a
 * definition object that PaymentGatewayDiModule turns into a Koin module.
 */
package com.veltavo.plus.di

import com.veltavo.plus.presentation.providers.PaymentMethodProvider
import com.veltavo.plus.presentation.providers.paymentGateway.GoogleSubscriptionStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

object PaymentGatewayDefinitions : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            factory<PaymentMethodProvider> {
                GoogleSubscriptionStateMapper()
            }
        }
    }
}

object PaymentGatewayDiModule {
    val module: Module = module(moduleDeclaration = PaymentGatewayDefinitions)
}
