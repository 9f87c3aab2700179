/*
 * Contract for an app plugin that starts sign-in and in-app purchase flows from an
 * ActivityResultCaller and reports outcomes only through the supplied callbacks.
 */
package com.veltavo.plus.gi.common

import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.gi.common.launchers.GiResetter
import com.veltavo.plus.infrastructure.plugins.AppPlugin

public interface GlobalIdentityPlugin : AppPlugin {
    /**
     * onError may be left null.
     */
    public fun createSignInLauncher(
        source: androidx.activity.result.ActivityResultCaller,
        onSuccess: () -> Unit,
        onError: (() -> Unit)? = null,
        onCancelled: () -> Unit,
    ): GiResetter

    /**
     * onPurchased takes a nullable ContentItem.
     */
    public fun createInAppPurchaseLauncher(
        source: androidx.activity.result.ActivityResultCaller,
        onCancelled: () -> Unit,
        onError: (() -> Unit)? = null,
        onPurchased: (contentInfo: ContentItem?) -> Unit,
    ): GiLauncher

    /**
     * Reports sign-in state through onResultSignedIn, and failures through onError.
     */
    public fun checkSignedIn(onResultSignedIn: (signedIn: Boolean) -> Unit, onError: () -> Unit)
}
