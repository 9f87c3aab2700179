/*
 * Runs the reset use case each time this callback is invoked, by launching it as a coroutine on
 * the default dispatcher.
 */
package com.veltavo.plus.common.profile.data.states

import com.veltavo.plus.common.profile.domain.usecases.ProfileResetUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AgeRestrictedProfileUpdater(
    private val updateAgeRestrictedProfileUseCase: ProfileResetUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : ProfileStateCallback {
    override fun invoke() {
        // A new scope is created per call and kept nowhere, so invoke returns before execute
        // finishes.
        CoroutineScope(dispatcherProvider.getDefault()).launch {
            updateAgeRestrictedProfileUseCase.execute()
        }
    }
}
