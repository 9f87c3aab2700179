/*
 * Registers with Koin the subscription journey's view model, reducer, plan mappers and error
 * mappers, and exposes them as one list of modules to load together. Each `get()` resolves by the
 * parameter's declared type when an instance is built, not when the module is declared. So the
 * order of declarations does not matter, but every requested type must be registered in some
 * loaded module.
 */
package com.veltavo.plus.subscription.journey.presentation.di

import android.content.Context
import com.veltavo.newCommons.getFormFactor
import com.veltavo.plus.iap.legacy.data.mappers.ErrorPairMapper
import com.veltavo.plus.subscription.journey.SubscriptionJourneyHandler
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.ChoosePlanProductsMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanCardModelMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanGroupMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanPageMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan.PlanSectionMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.ErrorModelMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.GenericErrorModelMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.LunaErrorModelMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.PurchaseErrorDialogMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.PurchaseErrorMessageModelMapper
import com.veltavo.plus.subscription.journey.presentation.mappers.error.PurchaseErrorModelMapper
import com.veltavo.plus.subscription.journey.presentation.reducers.JourneyReducer
import com.veltavo.plus.subscription.journey.presentation.viewmodels.SubscriptionJourneyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/*
* The error mappers, declared as a module of their own.
* */
val errorMappersModule = module {
    // Every entry here is a factory, so each `get()` builds a fresh mapper graph.
    // `GenericErrorModelMapper` is registered in `modules`, so this line resolves only when both
    // modules are loaded together.
    factory { ErrorModelMapper(get<GenericErrorModelMapper>(), get<PurchaseErrorModelMapper>()) }

    // The purchase and Luna mappers each receive their own `PurchaseErrorDialogMapper` instance,
    // because that mapper is a factory rather than a single.
    factory { PurchaseErrorModelMapper(lunaErrorModelMapper = get<LunaErrorModelMapper>(), registerErrorToPurchaseErrorModelMapper = get<PurchaseErrorDialogMapper>()) }
    factory { LunaErrorModelMapper(registerErrorMapper = get<ErrorPairMapper>(), registerErrorToPurchaseErrorModelMapper = get<PurchaseErrorDialogMapper>()) }
    factory { PurchaseErrorDialogMapper(purchaseErrorMessageModelMapper = get<PurchaseErrorMessageModelMapper>()) }
    factory { PurchaseErrorMessageModelMapper() }
}

/**
 * `Module + Module` yields a `List<Module>` with the plan module first. Loading this list is what
 * lets the error mappers and `JourneyReducer` reach each other's dependencies.
 */
val modules: List<Module> = module {
    // `viewModel` scopes the instance to the caller's `ViewModelStore`, so it survives
    // configuration changes. `platformType` is computed from the Android `Context` once, at
    // creation.
    viewModel {
        SubscriptionJourneyViewModel(
            startSubscriptionJourneyUseCase = get(),
            storeSelectedPlanCard = get(),
            getSelectedPlanCardUseCase = get(),
            observePurchaseStateChanged = get(),
            subscriptionJourneyReducer = get(),
            subscriptionJourneyAnalyticsAdapter = get(),
            subscriptionJourneyStateChangeToAnalyticsActionMapper = get(),
            dispatcherProvider = get(),
            authFeature = get(),
            clearSelectedPlanCardUseCase = get(),
            billingClientProvider = get(),
            platformType = get<Context>().getFormFactor(),
            getUserName = get(),
            storePlanCards = get(),
            cleanPlanCards = get(),
            initiallySelectedPlanCardMapper = get(),
            marketingRouteToPlanCardsMapper = get(),
            getConfirmationScreenBackgroundUseCase = get(),
            displayPlanCardWithCenterAlignment = get(),
            showFullScreenError = get(),
            subscriptionJourneyAnalyticsHelper = get(),
        )
    }
    // A new reducer is built for each resolution. Its `errorModelMapper` comes from
    // `errorMappersModule`.
    factory {
        JourneyReducer(
            dispatcherProvider = get(),
            platformType = get<Context>().getFormFactor(),
            sectionsModelMapper = get(),
            singlePlanInformationModelMapper = get(),
            allPlanInformationModelMapper = get(),
            purchaseFeatureNotifier = get(),
            errorModelMapper = get(),
        )
    }
    // Each bare `get()` here resolves the single constructor parameter by its type from the loaded
    // modules.
    factory { PlanPageMapper(get()) }
    factory { PlanGroupMapper(get()) }
    factory { PlanMapper() }
    factory { ChoosePlanProductsMapper() }
    factory { PlanCardModelMapper() }
    factory { GenericErrorModelMapper() }
    factory { PlanSectionMapper(get()) }
    // Both arguments are positional and are resolved by the types of the constructor's two
    // parameters.
    factory { SubscriptionJourneyHandler(get(), get()) }
} + errorMappersModule
