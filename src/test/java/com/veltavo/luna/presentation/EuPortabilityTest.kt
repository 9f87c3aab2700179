package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.DialogOutcome
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.luna.presentation.dialog.BaseDialogActivity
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
        val auth = host.current!!
        val page = auth.findViewById<WebView>(R.id.loginWebView)
        (shadowOf(page).getJavascriptInterface("Android") as JsBridge).completedWithError("unauthorized")
        // The retry dialog (its guided step does not lay out under the activity's theme here) answers Cancel, as its
        // negative button does.
        val dialog = shadowOf(host.idle().app).nextStartedActivity
        val cancel = Intent().putExtra(BaseDialogActivity.KEY_RESULT, BaseDialogActivity.RESULT_NEGATIVE)
        shadowOf(auth).receiveResult(dialog, Activity.RESULT_OK, cancel)
        host.settle()

        outcomes.assertValue(DialogOutcome.WebError)
    }
}
