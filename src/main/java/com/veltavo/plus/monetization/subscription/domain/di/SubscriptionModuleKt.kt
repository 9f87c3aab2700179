/*
 * Registers the subscription domain use cases with Koin and exposes that module through a public
 * getter. Each use case is declared as a factory, so every injection builds a new instance, and
 * the repository it takes is resolved with get() from bindings declared elsewhere.
 */
package com.veltavo.plus.monetization.subscription.domain.di

import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigValue
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCardEligibility
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCardVisibility
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCard
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCards
import com.veltavo.plus.monetization.subscription.domain.usecases.StartSubscription
import com.veltavo.plus.monetization.subscription.domain.usecases.VerifyPlanCard
import com.veltavo.plus.monetization.subscription.domain.usecases.VerifyPlanCards
import org.koin.dsl.module

/**
 * Kept private so callers reach it only through getSubscriptionModule. Each get() needs a matching
 * repository binding in a loaded module, or resolution fails when that use case is requested.
 */
private val subscriptionModule = module {
    factory { FetchIapConfigFlag(iapConfigRepository = get()) }
    factory { VerifyPlanCards(planCardRepository = get()) }
    factory { FetchPlanCards(planCardRepository = get()) }
    factory { FetchPlanCardEligibility(planCardRepository = get()) }
    factory { FetchPlanCardVisibility(planCardRepository = get()) }
    factory { FetchPlanCard(planCardRepository = get()) }
    factory { VerifyPlanCard(planCardRepository = get()) }
    factory { StartSubscription(repository = get()) }
    factory { FetchIapConfigValue(iapConfigRepository = get()) }
}

/**
 * Returns the same module object on every call rather than building a new one.
 */
fun getSubscriptionModule() = subscriptionModule
