/*
 * Intercepts the Back key on a view: while blCore.b_5.a is true, a Back press goes to blCore.l()
 * and is consumed.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter

import android.view.KeyEvent
import android.view.View
import com.veltavo.videoplayer.common.ads.event.AdEvent
import io.reactivex.subjects.c

internal class BackKeyListener(
    interactiveAdPublisher: c<AdEvent>,
    private val blCore: com.brightline.blsdk.BLCore.a
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only the key-down is matched, so the later key-up still returns false and reaches other
        // handlers.
        if (keyEvent.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK
            && blCore.b_5.a
        ) {
            blCore.l()
            return true
        }
        return false
    }
}
