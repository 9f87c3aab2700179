/*
 * Runs a callback after a delay in milliseconds by starting a new Android CountDownTimer on each
 * schedule call; the timer logs every 200 ms tick and invokes the callback once it finishes.
 */
package com.veltavo.plus.presentation

import android.os.CountDownTimer
import timber.log.Timber

class DefaultDelayScheduler : CountdownTimer() {

    override fun schedule(time: Long, finishFunc: () -> Unit) {
        DelayTimer(time, finishFunc).start()
    }

    private class DelayTimer(timeMs: Long, private val finishFunc: () -> Unit) :
        CountDownTimer(timeMs, 200) {

        override fun onTick(millisUntilFinished: Long) {
            Timber.d("CountDownTimer MillisUntilFinished: $millisUntilFinished")
        }

        override fun onFinish() {
            Timber.d("CountDownTimer: onFinish()")
            finishFunc()
        }
    }
}
