/*
 * Handles a Back press that no view consumed: while blCore.b_5.a is true, it calls blCore.l() and
 * returns true.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter

import android.view.KeyEvent
import android.view.View
import com.veltavo.videoplayer.common.ads.event.AdEvent
import io.reactivex.subjects.c

internal class UnhandledKeyEventListener(
    interactiveAdPublisher: c<AdEvent>,
    private val blCore: com.brightline.blsdk.BLCore.a
): View.OnUnhandledKeyEventListener {
    override fun onUnhandledKeyEvent(v: View?, event: KeyEvent?): Boolean {
        // A null event gives null here, fails the match and returns false; later checks then see
        // event as non-null.
        if (event?.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_BACK
            && blCore.b_5.a
        ) {
            blCore.l()
            return true
        }
        return false
    }
}
