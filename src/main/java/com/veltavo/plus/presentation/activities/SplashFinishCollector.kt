/*
 * Finishes the splash activity each time the Unit flow emits. The emitted value is ignored.
 */
package com.veltavo.plus.presentation.activities

import kotlinx.coroutines.flow.FlowCollector

class SplashFinishCollector(private val activity: TVSplashActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.finish()
    }
}
