/*
 * Starts a subscription purchase flow from the given Activity.
 */
package com.veltavo.plus.monetization.subscription.data;

import android.app.Activity;

public interface SubscriptionPurchaseLauncher {
    void startPurchase(Activity activity);
}
