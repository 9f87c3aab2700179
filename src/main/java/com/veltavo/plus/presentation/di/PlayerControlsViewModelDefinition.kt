/*
 * Registers the player overlay view model. Five dependencies are resolved by class into locals and
 * then passed by name to PlayerViewModel3, which is imported under the alias
 * PlayerOverlayViewModelImpl.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.usecases.GetContentUseCase
import com.veltavo.plus.domain.usecases.GetDataUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusStreamUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.player.PlayerOverlayViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerViewModel3 as PlayerOverlayViewModelImpl
import org.koin.core.definition.Definition

object PlayerControlsViewModelDefinition {
    /**
     * Anyone asking Koin for PlayerOverlayViewModel receives the aliased implementation. The local
     * names differ from the parameter names; for example, the GetDataUseCase instance becomes
     * getChannelByIdUseCase. The explicit pairing below, not the naming, decides what each
     * parameter gets.
     */
    val value: Definition<PlayerOverlayViewModel> = {
        val getDataUseCase: GetDataUseCase = get(GetDataUseCase::class, null, null)
        val getContentUseCase: GetContentUseCase = get(GetContentUseCase::class, null, null)
        val giStatusUseCase: GiStatusFlowUseCase = get(GiStatusFlowUseCase::class, null, null)
        val giStatusStreamUseCase: GiStatusStreamUseCase = get(GiStatusStreamUseCase::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = get(CoroutineDispatchers::class, null, null)
        PlayerOverlayViewModelImpl(
            getChannelByIdUseCase = getDataUseCase,
            getVideoByIdUseCase = getContentUseCase,
            observeGlobalIdentityInAppPurchase = giStatusUseCase,
            observeGlobalIdentitySignIn = giStatusStreamUseCase,
            dispatcherProvider = coroutineDispatchers
        )
    }
}
