package com.veltavo.luna.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Runs an action for a view once the lifecycle that holds the view is resumed: at once when it
 * already is (or when the view has no lifecycle owner), on the next resume otherwise, never once
 * that lifecycle is destroyed.
 */
class ViewLifecycleRunner(private val view: View) {

    fun doSafeOnLifecycleResume(action: () -> Unit) {
        val lifecycle = view.findViewTreeLifecycleOwner()?.lifecycle ?: return action()
        when {
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> action()
            lifecycle.currentState == Lifecycle.State.DESTROYED -> Unit
            else -> lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    action()
                }

                override fun onDestroy(owner: LifecycleOwner) = lifecycle.removeObserver(this)
            })
        }
    }
}
