package com.veltavo.luna.utils

import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.doWhenAnimationsFinish(callback: () -> Unit) {
    post(AnimationsFinishedRunnable(this, callback))
}

/**
 * Invokes the callback once the RecyclerView is no longer animating; otherwise it waits for
 * the item animator to finish and posts itself again.
 */
private class AnimationsFinishedRunnable(
    private val recyclerView: RecyclerView,
    private val callback: () -> Unit
) : Runnable {

    override fun run() {
        // Calls back right away only if neither check reports ongoing work; otherwise it waits for
        // the item animator.
        if (!recyclerView.isAnimating && !recyclerView.isComputingLayout) {
            callback.invoke()
        } else {
            // Reposts this runnable after the animator finishes so the check runs again; with no
            // animator nothing is reposted.
            recyclerView.itemAnimator?.isRunning { postCallback(recyclerView, this) }
        }
    }

    companion object {

        fun postCallback(recyclerView: RecyclerView, runnable: AnimationsFinishedRunnable) {
            recyclerView.post(runnable)
        }
    }
}
