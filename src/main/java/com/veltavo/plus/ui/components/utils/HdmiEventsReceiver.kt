package com.veltavo.plus.ui.components.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Receives the HDMI audio plug broadcasts that the player presenter registers it for and hands
 * each plug state (AudioManager.EXTRA_AUDIO_PLUG_STATE, -1 when absent) on through flow().
 */
class HdmiEventsReceiver : BroadcastReceiver() {
    private val plugStates = PublishSubject.create<Int>()

    fun flow(): Observable<Int> = plugStates

    override fun onReceive(context: Context?, intent: Intent?) {
        plugStates.onNext(intent?.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1) ?: -1)
    }
}
