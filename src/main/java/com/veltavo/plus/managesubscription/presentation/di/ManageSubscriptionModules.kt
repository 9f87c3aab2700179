/*
 * Registers the Koin definitions for managing a subscription: one view model and two mappers.
 * Every constructor argument is resolved with get(), so the loaded modules must also supply the
 * dispatcher provider, use cases, date formatter and mappers named here.
 */
package com.veltavo.plus.managesubscription.presentation.di

import com.veltavo.plus.managesubscription.presentation.mappers.ManageSubscriptionMapper
import com.veltavo.plus.managesubscription.presentation.mappers.ManageSubscriptionMapper2
import com.veltavo.plus.managesubscription.presentation.mappers.PlanDetailsMapperImpl
import com.veltavo.plus.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel
import com.veltavo.plus.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val managePlanModules = listOf(
    module {
        // This is bound under the ManageSubscriptionViewModel type, so a lookup by that type
        // receives a ManageSubscriptionViewModel2 instance.
        viewModel<ManageSubscriptionViewModel> {
            ManageSubscriptionViewModel2(
                dispatcherProvider = get(),
                subscriptionsUiModelMapper = get()
            )
        }
        // With factory, each get() builds a new mapper, so nothing held inside one is shared
        // between resolutions.
        factory<ManageSubscriptionMapper2> {
            ManageSubscriptionMapper2(
                dispatcherProvider = get(),
                isUserEntitled = get(),
                getUserSubscriptionPartner = get(),
                getShortAccountManagementUrl = get(),
                getUserActiveSubscriptionUseCase = get(),
                getExpiredSubscription = get(),
                subscriptionEntityToPlanDetailsMapper = get(),
                getIapEnabledUseCase = get(),
            )
        }
        // A request for the ManageSubscriptionMapper interface gets PlanDetailsMapperImpl, which
        // needs only a DateFormatter from the graph.
        factory<ManageSubscriptionMapper>{
            PlanDetailsMapperImpl(
                dateFormatter = get()
            )
        }
    }
)
