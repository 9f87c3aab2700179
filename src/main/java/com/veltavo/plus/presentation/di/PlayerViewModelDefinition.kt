/*
 * Registers how to create PlayerContentViewModel. It resolves six collaborators by class and
 * passes them by name: session provider, video mapper, dispatchers, ad tech listener, cast config
 * syncable and taxonomy filter.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.adtech.AdTechSessionListener
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigSyncable
import com.veltavo.plus.presentation.viewmodel.player.PlaybackViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerContentViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerVideoMapper
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import org.koin.core.definition.Definition

object PlayerViewModelDefinition {
    /**
     * Resolving PlaybackViewModel yields a PlayerContentViewModel. The SportsTaxonomyFilter
     * fetched here is the type that MapperDefinition constructs, so that binding must be
     * registered wherever this definition is used. The other five classes likewise need
     * unqualified bindings, or Koin fails when creating the view model.
     */
    val value: Definition<PlaybackViewModel> = {
        val lunaSessionProvider: LunaSessionProvider = get(LunaSessionProvider::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = get(CoroutineDispatchers::class, null, null)
        val playerVideoMapper: PlayerVideoMapper = get(PlayerVideoMapper::class, null, null)
        val adTechSessionListener: AdTechSessionListener = get(AdTechSessionListener::class, null, null)
        val castConfigSyncable: CastConfigSyncable = get(CastConfigSyncable::class, null, null)
        val sportsTaxonomyFilter: SportsTaxonomyFilter = get(SportsTaxonomyFilter::class, null, null)

        PlayerContentViewModel(
            getUserLoginStateUseCase = lunaSessionProvider,
            playerSportsEventMapper = playerVideoMapper,
            dispatcherProvider = coroutineDispatchers,
            adTechRegisterer = adTechSessionListener,
            oneTrustCastRegisterer = castConfigSyncable,
            sportsTaxonomyMapper = sportsTaxonomyFilter
        )
    }
}
