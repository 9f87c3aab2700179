/*
 * Registers how to build PlayerHeroCtaViewModel. Six dependencies are fetched by class, with no
 * qualifier or parameters, and then passed by name to its constructor.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.domain.usecases.GetDataUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.player.PlayerControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerHeroCtaViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import org.koin.core.definition.Definition

object PlayerSubscriptionViewModelDefinition {
    /**
     * The declared type is PlayerControlsViewModel, so resolving that type yields a
     * PlayerHeroCtaViewModel. Each local goes to a parameter with a different name:
     * LunaSessionProvider becomes getUserLoginStateUseCase, and UserPermissionsCheckUseCase
     * becomes isSignUpAllowedUseCase. Only this mapping links them. A missing binding for any of
     * the six classes makes creation fail.
     */
    val value: Definition<PlayerControlsViewModel> = {
        val getDataUseCase: GetDataUseCase = get(GetDataUseCase::class, null, null)
        val lunaSessionProvider: LunaSessionProvider = get(LunaSessionProvider::class, null, null)
        val hasActiveSubscriptionUseCase: HasActiveSubscriptionUseCase =
            get(HasActiveSubscriptionUseCase::class, null, null)
        val checkUserPermissionsUseCase: UserPermissionsCheckUseCase =
            get(UserPermissionsCheckUseCase::class, null, null)
        val giStatusFlowUseCase: GiStatusFlowUseCase = get(GiStatusFlowUseCase::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = get(CoroutineDispatchers::class, null, null)
        PlayerHeroCtaViewModel(
            getChannelByIdUseCase = getDataUseCase,
            getUserLoginStateUseCase = lunaSessionProvider,
            getIapEnabledUseCase = hasActiveSubscriptionUseCase,
            isSignUpAllowedUseCase = checkUserPermissionsUseCase,
            observeGlobalIdentityInAppPurchase = giStatusFlowUseCase,
            dispatcherProvider = coroutineDispatchers
        )
    }
}
