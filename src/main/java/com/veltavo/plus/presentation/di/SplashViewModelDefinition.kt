/*
 * Builds NotifyProfileSelectedViewModel around a single ProfileSelectionUseCase, fetched by class
 * from the Koin scope with no qualifier or parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.splash.domain.usecases.ProfileSelectionUseCase
import com.veltavo.plus.splash.presentation.viewmodels.NotifyProfileSelectedViewModel
import org.koin.core.definition.Definition

object SplashViewModelDefinition {
    val value: Definition<NotifyProfileSelectedViewModel> = {
        NotifyProfileSelectedViewModel(get(ProfileSelectionUseCase::class, null, null))
    }
}
