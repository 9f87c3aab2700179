/*
 * Koin definition binding UserPreferencesUseCase to PlayerUserAttributesUseCase, which composes
 * five other use cases resolved from the scope by class with no qualifier.
 * UpdateSonicLanguageUseCaseFactory, UserLanguageOptionsUseCaseFactory and
 * UpdatePlayerUserAttributesUseCaseFactory construct three of those types.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.language.UpdateSonicLanguageUseCase
import com.veltavo.luna.domain.usecases.language.UserLanguageOptionsUseCase
import com.veltavo.luna.domain.usecases.player.ClearPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.UpdatePlayerUserAttributesUseCase
import com.veltavo.luna.domain.usecases.user.PlayerUserAttributesUseCase
import com.veltavo.luna.domain.usecases.user.UserPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserPreferencesUseCaseFactory :
    Function2<Scope, ParametersHolder, UserPreferencesUseCase> {
    /**
     * The slots are named differently from the types that fill them: UpdateSonicLanguageUseCase
     * updates the default audio language, UserLanguageOptionsUseCase supplies the default audio
     * languages, GetPlayerUserDataUseCase gets the player user attributes and
     * ClearPlayerUserDataUseCase fills the refresh slot. Lookups run top to bottom, and a missing
     * definition makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UserPreferencesUseCase =
        PlayerUserAttributesUseCase(
            updateDefaultAudioLanguageUseCase = scope.get(
                UpdateSonicLanguageUseCase::class,
                null,
                null
            ) as UpdateSonicLanguageUseCase,
            getDefaultAudioLanguagesUseCase = scope.get(
                UserLanguageOptionsUseCase::class,
                null,
                null
            ) as UserLanguageOptionsUseCase,
            updatePlayerUserAttributesUseCase = scope.get(
                UpdatePlayerUserAttributesUseCase::class,
                null,
                null
            ) as UpdatePlayerUserAttributesUseCase,
            getPlayerUserAttributesUseCase = scope.get(
                GetPlayerUserDataUseCase::class,
                null,
                null
            ) as GetPlayerUserDataUseCase,
            refreshPlayerUserAttributesUseCase = scope.get(
                ClearPlayerUserDataUseCase::class,
                null,
                null
            ) as ClearPlayerUserDataUseCase,
        )
}
