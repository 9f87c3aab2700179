package com.veltavo.luna.presentation

import android.content.Intent
import android.webkit.WebView
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.start.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The EU portability check signs in on the web; its outcome goes to whoever watches the check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class EuPortabilityTest {
    @Test
    fun cancellingTheRetryAfterAFailedSignInReportsAWebError() {
        val outcomes = GlobalContext.get().get<EuPortabilityRepository>().getStateStream().test()
        val host = AppHost()
        host.start(Intent(host.app, EUPortabilityLauncher::class.java))
        // The sign-in page's script reports the failure through the page's "Android" interface.
        val page = host.current!!.findViewById<WebView>(R.id.loginWebView)
        (shadowOf(page).getJavascriptInterface("Android") as JsBridge).completedWithError("unauthorized")
        // The retry dialog comes up on Retry: the viewer goes down to Cancel and presses it. The sign-in, back in front,
        // finishes on the dialog's answer, and hands its own on at the next settle.
        host.settle().press("DPAD_DOWN", "DPAD_CENTER").settle()

        outcomes.assertValue(DialogOutcome.WebError)
    }
}
