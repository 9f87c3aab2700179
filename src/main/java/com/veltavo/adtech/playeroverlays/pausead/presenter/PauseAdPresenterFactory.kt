/*
 * Keeps one PauseAdPresenter2 for the current activity: a request with the same context returns
 * the stored presenter, otherwise a new one is created and stored, and the activity's lifecycle is
 * observed so that onDestroy disposes and drops it.
 */
package com.veltavo.adtech.playeroverlays.pausead.presenter

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.ref.WeakReference

class PauseAdPresenterFactory : DefaultLifecycleObserver {

    private var presenter: PauseAdPresenter2? = null

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.dispose()
        presenter = null
    }

    /**
     * Throws ClassCastException when given a new context that is not an AppCompatActivity.
     */
    fun getOrCreatePresenter(context: Context): PauseAdPresenter2 {
        presenter?.let {
            if (it.contextRef.get() == context) {
                return it
            }
        }

        (context as AppCompatActivity).lifecycle.observeLifecycle()

        return PauseAdPresenter2(WeakReference(context)).also {
            this.presenter = it
        }
    }

    private fun Lifecycle.observeLifecycle() {
        this.addObserver(this@PauseAdPresenterFactory)
    }
}
