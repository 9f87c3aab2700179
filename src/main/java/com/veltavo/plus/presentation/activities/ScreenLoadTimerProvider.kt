/*
 * Creates a new ScreenLoadTimer on every call, without Koin. Nothing is cached or shared.
 */
package com.veltavo.plus.presentation.activities

import com.veltavo.android.events.utils.ScreenLoadTimer

object ScreenLoadTimerProvider : Function0<ScreenLoadTimer> {
    override fun invoke(): ScreenLoadTimer {
        return ScreenLoadTimer()
    }
}
