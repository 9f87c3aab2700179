/*
 * A store exposing session state as a StateFlow and taking view actions through a suspending
 * dispatch.
 */
package com.veltavo.plus.adtech.state

import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.plus.presentation.state.ViewAction
import kotlinx.coroutines.flow.StateFlow

interface AdTechStateStore<S : SessionState, A : ViewAction> {
    suspend fun dispatch(action: A)

    val state: StateFlow<S>
}
