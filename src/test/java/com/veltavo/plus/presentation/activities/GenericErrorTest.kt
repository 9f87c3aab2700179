package com.veltavo.plus.presentation.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.plus.presentation.fragments.AlertFragment
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A show with no episode out yet (sonic-data.json's Northern Lights): OK on its page's play button opens the generic
 * error screen, a full-screen alert; its Back button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class GenericErrorTest {
    @Test
    fun playOnAShowWithNoEpisodesOpensTheGenericError() {
        val host = AppHost().signIn().awaitNext(3)
        host.press("DPAD_CENTER").awaitNext()
        val card = { views(host.current!!.window.decorView).firstOrNull { it.isShown && it.contentDescription == "Northern Lights" } }
        repeat(20) { if (card() == null) host.awaitNext(1) }

        // The focus on the All Shows rail's Northern Lights card, as the D-pad brings it there, and OK: the show's page.
        var focusable: View = card()!!
        while (!focusable.isFocusable) focusable = focusable.parent as View
        focusable.requestFocus()
        host.press("DPAD_CENTER").awaitNext(10)
        // The show's page opens with the focus on its hero's play button, and OK.
        val play = { host.current!!.findViewById<View>(R.id.btnAction)?.takeIf { it.isShown && it.isFocused } }
        repeat(20) { if (play() == null) host.awaitNext(1) }
        assertTrue(host.screenText(), play() != null)
        host.press("DPAD_CENTER").awaitNext(10)
        assertTrue(host.current.toString(), host.current is GenericErrorActivity)
        // The error is a full-screen dialog (AlertFragment) over the screen, in a window of its own: the host prints it and sends the keys to it.
        val alert = (host.current as GenericErrorActivity).supportFragmentManager.fragments.filterIsInstance<AlertFragment>().single()
        val texts = views(alert.requireView()).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.toList()
        assertTrue(texts.toString(), texts.containsAll(listOf(alert.getString(R.string.error_404_message), alert.getString(R.string.back_button_text))))

        assertTrue(host.screenText(), "> " + alert.getString(R.string.back_button_text) in host.screen())
        host.press("DPAD_CENTER").awaitNext(5)
        // Back closes it. The show's page is gone: its player modal closed itself when it opened the error screen (LunaModalActivity2.startActivity).
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
    }

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
}
