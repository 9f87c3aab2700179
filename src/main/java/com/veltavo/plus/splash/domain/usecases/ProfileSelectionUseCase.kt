package com.veltavo.plus.splash.domain.usecases

/**
 * This class handles actions upon profile selection
 */
class ProfileSelectionUseCase(
    profileSelectedObservable: io.reactivex.subjects.PublishSubject<Unit>,
)
