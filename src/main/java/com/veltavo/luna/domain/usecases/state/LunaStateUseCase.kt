/*
 * Wraps a StateSubject and returns its observe() stream of Unit values from resetLunaState, adding
 * no logic.
 */
package com.veltavo.luna.domain.usecases.state

import com.veltavo.luna.data.state.StateSubject
import io.reactivex.Observable

internal class LunaStateUseCase(
    private val lunaStateMemoryDataSource: StateSubject
) {
    fun resetLunaState(): Observable<Unit> = lunaStateMemoryDataSource.observe()
}
