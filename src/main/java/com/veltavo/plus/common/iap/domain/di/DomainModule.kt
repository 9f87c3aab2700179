/*
 * Registers the in-app purchase domain use cases with Koin so that callers can inject them by
 * their interface types. Each binding is a factory that builds its implementation from one
 * dependency, which Koin resolves with get(). The module therefore works only when it is loaded
 * alongside a module that provides those dependencies.
 */
package com.veltavo.plus.common.iap.domain.di

import com.veltavo.plus.common.iap.domain.usecases.ActiveSubscriptionUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.ConfirmPurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetCurrentPricePlanUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetInAppPurchasesUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPricePlansUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseDetailsUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseTokenUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetSubscriptionPartnersUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasExpiredSubscriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.IsSubscribedUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchaseUpdatesUseCase
import com.veltavo.plus.common.iap.domain.usecases.PaymentProviderNameUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.PlanManagementUseCase
import com.veltavo.plus.common.iap.domain.usecases.PricePlansUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCase2
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.SinglePricePlanUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.SubscriptionDetailsUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.SubscriptionPartnerUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.SubscriptionUseCaseImpl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin keys each definition on the type argument given to factory, not on the class that is built.
 * Injecting an implementation class such as PricePlansUseCaseImpl directly would find no
 * definition; only the interface types below can be resolved.
 */
val domainModule: Module = module {
    // factory returns a new instance on every injection, so callers never share one use case
    // object or its state. get() picks the constructor argument by the parameter's type.
    factory<GetPricePlansUseCase> {
        PricePlansUseCaseImpl(get())
    }

    factory<GetCurrentPricePlanUseCase> {
        SinglePricePlanUseCaseImpl(get())
    }

    factory<PurchaseUseCase> {
        SubscriptionPartnerUseCaseImpl(get())
    }

    factory<GetPurchasesUseCase> {
        GetInAppPurchasesUseCase(get())
    }

    factory<ConfirmPurchaseUseCase> {
        PurchaseUseCaseImpl(get())
    }

    factory<HasActiveSubscriptionUseCase> {
        IsSubscribedUseCaseImpl(get())
    }

    factory<GetPurchaseTokenUseCase> {
        PaymentProviderNameUseCaseImpl(get())
    }

    factory<GetPurchaseUseCase> {
        SubscriptionDetailsUseCaseImpl(get())
    }

    factory<GetPurchaseDetailsUseCase> {
        ActiveSubscriptionUseCaseImpl(get())
    }

    factory<HasExpiredSubscriptionUseCase> {
        PlanManagementUseCase(get())
    }

    factory<GetSubscriptionPartnersUseCase> {
        SubscriptionUseCaseImpl(get())
    }

    // This module does not check for a missing dependency. If one is absent from the loaded
    // modules, Koin throws a resolution exception the first time this type is injected.
    factory<ObservePurchaseUpdatesUseCase> {
        PurchaseUseCase2(get())
    }
}
