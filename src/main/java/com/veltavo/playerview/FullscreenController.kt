/*
 * Runs fullscreen playback for a player view by showing a FullscreenDialog, hiding the system bars
 * and requesting an activity orientation, then undoing these steps on exit. The current mode is
 * read from whether the dialog is showing, while a BehaviorSubject publishes Release on entry and
 * Prepare on exit, starting with Prepare. An orientation saved through dismissAndRestore is
 * applied again when a new controller is built, and the stored value is removed when it is read.
 */
package com.veltavo.playerview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.utils.MainThreadRunner
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.core.PlayerCommand as FullscreenMode
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FullscreenController(
    private val view: DiscoveryMediaPlayerView,
    private val stateSaver: FullscreenStateSaver,
    override val koinInstance: Koin = KoinManager.getKoin()
) : KoinProvider {

    private val dialog: FullscreenDialog by inject { parametersOf(view.context) }
    /**
     * Captured once at construction and restored by exitFullscreen; when the context is not an
     * Activity it is null and exit leaves the orientation alone.
     */
    private val originalOrientation: Int? = (view.context as? Activity)?.requestedOrientation
    /**
     * Holds the last orientation passed to setOrientation; dismissAndRestore saves it before
     * closing, while it still holds the fullscreen orientation.
     */
    private var pendingOrientation: Int? = null
    private val fullscreenModeSubject: BehaviorSubject<FullscreenMode> =
        BehaviorSubject.createDefault<FullscreenMode>(FullscreenMode.Prepare)
    private val logTag = FullscreenController::class.java.simpleName

    init {
        // The dialog's back press first exits fullscreen here, then the dialog's default back
        // handling dismisses it.
        dialog.onBackPressedCallback = {
            exitFullscreen()
        }
        if (stateSaver.hasSavedOrientation()) {
            // Posted to run later rather than during construction; reading the saved orientation
            // also deletes it, so it is applied only once.
            MainThreadRunner.post2 { enterFullscreen(stateSaver.restoreSavedOrientation()) }
        }
    }

    fun getFullscreenModeObservable(): Observable<FullscreenMode> = fullscreenModeSubject

    fun getFullscreenMode(): FullscreenMode {
        // Read from the dialog, not the subject; during a back press the subject already holds
        // Prepare while the dialog is still showing.
        return if (dialog.isShowing) FullscreenMode.Release else FullscreenMode.Prepare
    }

    fun closeFullscreen() {
        if (dialog.isShowing.not()) {
            return
        }
        exitFullscreen()
        // Orientation and system UI are restored before the dialog moves the player back into its
        // container.
        dialog.dismiss()
    }

    fun enterFullscreen(requestedOrientation: Int) {
        // Ignored while the dialog shows, so repeated calls neither emit Release again nor swap
        // the views a second time.
        if (dialog.isShowing) {
            return
        }
        setOrientation(requestedOrientation)
        hideSystemUi()
        dialog.showFullscreen(view)
        fullscreenModeSubject.onNext(FullscreenMode.Release)
    }

    fun exitFullscreen() {
        showSystemUi()
        originalOrientation?.let {
            setOrientation(it)
        }
        fullscreenModeSubject.onNext(FullscreenMode.Prepare)
    }

    fun applyFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
        when (fullscreenMode) {
            is FullscreenMode.Release -> enterFullscreen(orientation)
            is FullscreenMode.Prepare -> closeFullscreen()
        }
    }

    fun toggleFullscreen(requestedOrientation: Int) {
        if (dialog.isShowing) {
            closeFullscreen()
        } else {
            enterFullscreen(requestedOrientation)
        }
    }

    private fun setOrientation(orientation: Int) {
        // Recorded even when the context is not an Activity, so dismissAndRestore can still save
        // it.
        pendingOrientation = orientation
        if (view.context is Activity) {
            (view.context as Activity).requestedOrientation = orientation
        } else {
            Logger.logTaggedVerbose(logTag, "View context is not activity. Could not set orientation")
        }
    }

    private fun showSystemUi() {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun hideSystemUi() {
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Dismiss fullscreen dialog and save the pending orientation so that fullscreen will 
     * be restored to this orientation on the next call to constructor of this class.
     */
    fun dismissAndRestore() {
        // Saved only while fullscreen is showing; otherwise any stored value is kept and
        // closeFullscreen returns at once.
        if (dialog.isShowing) {
            pendingOrientation?.let(stateSaver::saveOrientation)
        }
        closeFullscreen()
    }

}
