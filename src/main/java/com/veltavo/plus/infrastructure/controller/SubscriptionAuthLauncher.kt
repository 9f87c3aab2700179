/*
 * Starts a purchase by opening AuthLauncherActivity from the given activity with a loading screen
 * state and the flags false and true.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.monetization.subscription.data.SubscriptionPurchaseLauncher
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity

class SubscriptionAuthLauncher : SubscriptionPurchaseLauncher {
    override fun startPurchase(activity: Activity) {
        AuthLauncherActivity.start(activity, ScreenState.Loading, false, true)
    }
}
