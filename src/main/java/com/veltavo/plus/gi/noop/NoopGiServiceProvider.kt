/*
 * Supplies a GlobalIdentityPlugin that does no identity work: initialization is empty, and every
 * launcher or check it creates goes straight to the caller's fallback. The purchase and sign-in
 * launchers keep only onFallback, and the ActivityResultCaller, onSuccess and onCancelled are
 * dropped, so callers must handle the fallback path to make progress.
 */
package com.veltavo.plus.gi.noop

import android.app.Application
import androidx.activity.result.ActivityResultCaller
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.gi.common.launchers.GiResetter

class NoopGiServiceProvider : GlobalIdentityPlugin {

    override fun initialize(application: Application) {}

    override fun createInAppPurchaseLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onCancelled: (() -> Unit)?,
        onFallback: (ContentItem?) -> Unit
    ): GiLauncher = NoopActivityResultLauncher(onFallback)

    override fun createSignInLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onCancelled: (() -> Unit)?,
        onFallback: () -> Unit
    ): GiResetter = NoopCallbackLauncher(onFallback)

    /**
     * onResult is never called here, so callers get the fallback rather than a signed-in answer.
     */
    override fun checkSignedIn(onResult: (Boolean) -> Unit, onFallback: () -> Unit) {
        onFallback()
    }
}
