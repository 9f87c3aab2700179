/*
 * Declares an Android view model that is constructed with a profile selection use case.
 */
package com.veltavo.plus.splash.presentation.viewmodels

import androidx.lifecycle.ViewModel

import com.veltavo.plus.splash.domain.usecases.ProfileSelectionUseCase

class NotifyProfileSelectedViewModel(
    notifyOfProfileSelectedUseCase: ProfileSelectionUseCase
) : ViewModel()
