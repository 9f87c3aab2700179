/*
 * Supplies Android's main-thread Rx scheduler through the CastSessionProvider interface's
 * getCastSession method.
 */
package com.veltavo.player.cast.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class MainThreadScheduler : CastSessionProvider {

    override fun getCastSession(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
