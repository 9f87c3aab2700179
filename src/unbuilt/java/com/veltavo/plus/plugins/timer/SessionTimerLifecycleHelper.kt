package com.veltavo.plus.plugins.timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel

/**
 * Lifecycle observer that forwards the resume, pause, start and stop events of its owner to the
 * session timer view model.
 */
class SessionTimerLifecycleHelper(
    @JvmField val sessionTimerViewModel: SessionTimerViewModel,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sessionTimerViewModel.resumeTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        sessionTimerViewModel.pauseTimer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Lifecycle delivers start before resume and pause before stop, so entering the foreground
        // calls startTimer then resumeTimer, and leaving calls pauseTimer then stopTimer.
        sessionTimerViewModel.startTimer(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sessionTimerViewModel.stopTimer()
    }
}
