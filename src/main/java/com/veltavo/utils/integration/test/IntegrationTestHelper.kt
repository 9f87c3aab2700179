/*
 * Holds a disposable container; dispose clears it, which disposes its contents while leaving the
 * container usable.
 */
package com.veltavo.utils.integration.test

import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.disposables.CompositeDisposable

class IntegrationTestHelper(playerStateObservable: BehaviorStore<PlayerEvent2>) {

    private val disposables = CompositeDisposable()

    fun reset() {
    }

    fun dispose() {
        disposables.clear()
    }
}
