package com.veltavo.plus.splash.presentation.viewmodels

import androidx.lifecycle.u0

import com.veltavo.plus.splash.domain.usecases.ProfileSelectionUseCase

/**
 * The use case is taken but not stored, so it is usable only during construction.
 */
class NotifyProfileSelectedViewModel(
    notifyOfProfileSelectedUseCase: ProfileSelectionUseCase
) : u0()
