/*
 * Store contract: actions go in through the suspending dispatch, and states come out as a flow.
 */
package com.veltavo.plus.presentation.state

import kotlinx.coroutines.flow.Flow

interface MviStore<S, A : ViewAction> {
    suspend fun dispatch(action: A)

    val state: Flow<S>
}
