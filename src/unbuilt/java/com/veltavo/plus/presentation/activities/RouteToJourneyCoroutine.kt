package com.veltavo.plus.presentation.activities

import android.content.Intent
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag
import com.veltavo.plus.presentation.activities.television.IAPPlanSelectActivity

// Opens the subscription journey when the flag is on, otherwise the IAP plan picker, then closes the selector.
internal class RouteToJourneyCoroutine(
	private val activity: SubscriptionJourneySelectorActivity,
	private val fetchIapConfigFlag: Lazy<FetchIapConfigFlag>,
) {
	suspend fun run() {
		// Only an explicit false opens the IAP plan picker. Any other value opens the subscription
		// journey.
		val intent = when (fetchIapConfigFlag.value.execute()) {
			false -> Intent(activity, IAPPlanSelectActivity::class.java)
			else -> Intent(activity, SubscriptionJourneyActivity::class.java)
		}
		activity.startActivity(intent)
		// The selector finishes after starting the target, so back navigation skips it.
		activity.finish()
	}
}
