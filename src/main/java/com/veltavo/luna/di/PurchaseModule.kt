/*
 * Registers the purchase flow's dependencies into a caller-supplied Koin module. The billing
 * client, the portability subject and repository, and PurchaseFeature are singles, created once
 * per container on first request; the use cases are factories, rebuilt on every resolution.
 * Several imports are aliased, so in this file PurchaseOptionsUseCase names
 * PurchaseProductsUseCase, PurchaseProductsUseCase names PurchaseProductsUseCase2, and
 * ActiveSubscriptionUseCase names EntitlementsWithFallbackUseCase. Koin resolves lazily, so
 * definition order inside the block does not matter, but every type fetched with get must be
 * registered in the same container or resolution fails when that definition is first built.
 */
package com.veltavo.luna.di

import android.content.Context
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PortabilityStatusSubject
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.luna.domain.repository.ItemsRepository
import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import com.veltavo.luna.domain.usecases.purchase.CheckRegisteredPurchaseUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseActionUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseDetailsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseInfoUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseMarker
import com.veltavo.luna.domain.usecases.purchase.PurchaseProductsUseCase as PurchaseOptionsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseProductsUseCase2 as PurchaseProductsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseRefreshUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseStatusUseCase
import com.veltavo.luna.domain.usecases.purchase.RegisterPurchaseUseCase
import com.veltavo.luna.domain.usecases.subscriptions.EntitlementsWithFallbackUseCase as ActiveSubscriptionUseCase
import com.veltavo.luna.domain.usecases.subscriptions.EuPortabilityUseCase
import com.veltavo.luna.domain.usecases.subscriptions.StartPurchaseUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionPauseUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseAnalytics
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.module.Module

object PurchaseModule {

    /**
     * Only adds definitions to the given module, so it has to run before that module is loaded
     * into Koin or none of these types can be resolved.
     */
    fun defineModule(
        module: Module
    ) {
        module.run {
            // One billing client per container, so every use case below and PurchaseFeature
            // receive the same instance.
            single { parametersHolder ->
                PurchaseBillingClient(
                )
            }


            // Despite its local name this builds PurchaseProductsUseCase, and it gets a fresh
            // PurchaseProductsUseCase2 each time because that alias is a factory.
            factory { parametersHolder ->
                PurchaseOptionsUseCase(
                    get<SonicRepository>(),
                    get<PurchaseProductsUseCase>()
                )
            }


            // As a factory, each consumer gets its own instance: PurchaseFeature ends up with
            // three, one passed directly, one inside PurchaseOptionsUseCase and one inside
            // CheckRegisteredPurchaseUseCase, all sharing the single billing client.
            factory { parametersHolder ->
                PurchaseProductsUseCase(
                    get<SonicRepository>(),
                    get<PurchaseBillingClient>(),
                    get<ItemsRepository>(),
                    get<CoroutineDispatchers>()
                )
            }


            // Resolved both by PurchaseFeature and by CheckRegisteredPurchaseUseCase, which gives
            // two separate instances around the one shared billing client.
            factory { parametersHolder ->
                RegisterPurchaseUseCase(
                    get<SonicRepository>(),
                    get<PurchaseBillingClient>()
                )
            }


            factory { parametersHolder ->
                StartPurchaseUseCase(
                    get<PurchaseBillingClient>()
                )
            }

            // Per-call instances still reach one shared PortabilityStatusSubject, because the
            // repository they receive is a single.
            factory { parametersHolder ->
                EuPortabilityUseCase(
                    get<SonicRepository>(),
                    get<EuPortabilityRepository>()
                )
            }


            // Resolution order differs from constructor order: SubscriptionListUseCase is fetched
            // first, but GetUserUseCase is the first argument.
            factory { parametersHolder ->
                // dependencies are resolved in this order before the constructor call
                val subscriptionListUseCase = get<SubscriptionListUseCase>()
                val getUserUseCase = get<GetUserUseCase>()
                val registerPurchaseUseCase = get<RegisterPurchaseUseCase>()
                val purchaseProductsUseCase = get<PurchaseProductsUseCase>()
                val purchaseBillingClient = get<PurchaseBillingClient>()
                CheckRegisteredPurchaseUseCase(
                    getUserUseCase,
                    subscriptionListUseCase,
                    purchaseBillingClient,
                    purchaseProductsUseCase,
                    registerPurchaseUseCase
                )
            }


            // Declared before PortabilityStatusSubject yet still resolves, because Koin builds a
            // single only on first request, when the subject's definition is already registered.
            single { parametersHolder ->
                EuPortabilityRepository(
                    get<PortabilityStatusSubject>()
                )
            }


            // A single, so the repository and any other consumer share one subject instance.
            single { parametersHolder ->
                PortabilityStatusSubject(
                )
            }


            // As a single, all twenty dependencies are resolved once, when PurchaseFeature is
            // first requested, and the factory-built ones then live as long as the feature does.
            single { parametersHolder ->
                // dependencies are resolved in this order before the constructor call
                val context = get<Context>()
                val getUserUseCase = get<GetUserUseCase>()
                val loginFeature = get<LoginFeature>()
                val activeSubscriptionUseCase = get<ActiveSubscriptionUseCase>()
                val startPurchaseUseCase = get<StartPurchaseUseCase>()
                val purchaseBillingClient = get<PurchaseBillingClient>()
                val registerPurchaseUseCase = get<RegisterPurchaseUseCase>()
                val euPortabilityUseCase = get<EuPortabilityUseCase>()
                val purchaseOptionsUseCase = get<PurchaseOptionsUseCase>()
                val purchaseProductsUseCase = get<PurchaseProductsUseCase>()
                val purchaseAnalytics = get<PurchaseAnalytics>()
                val checkRegisteredPurchaseUseCase = get<CheckRegisteredPurchaseUseCase>()
                val fetchAndStoreUserInformationUseCase = get<FetchAndStoreUserInformationUseCase>()
                val purchaseStatusUseCase = get<PurchaseStatusUseCase>()
                val subscriptionPauseUseCase = get<SubscriptionPauseUseCase>()
                val purchaseActionUseCase = get<PurchaseActionUseCase>()
                val purchaseDetailsUseCase = get<PurchaseDetailsUseCase>()
                val purchaseInfoUseCase = get<PurchaseInfoUseCase>()
                val purchaseRefreshUseCase = get<PurchaseRefreshUseCase>()
                val purchaseMarker = get<PurchaseMarker>()
                val coroutineDispatchers = get<CoroutineDispatchers>()
                // The options and products use cases are resolved late but passed second and
                // third, so when the constructor changes, match the argument list to it rather
                // than the order of the get calls.
                PurchaseFeature(
                    context,
                    purchaseOptionsUseCase,
                    purchaseProductsUseCase,
                    getUserUseCase,
                    loginFeature,
                    activeSubscriptionUseCase,
                    startPurchaseUseCase,
                    purchaseBillingClient,
                    registerPurchaseUseCase,
                    euPortabilityUseCase,
                    checkRegisteredPurchaseUseCase,
                    purchaseAnalytics,
                    fetchAndStoreUserInformationUseCase,
                    purchaseStatusUseCase,
                    subscriptionPauseUseCase,
                    purchaseActionUseCase,
                    purchaseDetailsUseCase,
                    purchaseInfoUseCase,
                    purchaseRefreshUseCase,
                    purchaseMarker,
                    coroutineDispatchers,
                )
            }

        }

    }
}
