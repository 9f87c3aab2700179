package com.veltavo.plus.presentation.activities

import android.content.Intent
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag

// Opens the subscription journey when the flag is on, otherwise the IAP plan picker, then closes the selector.
internal class RouteToJourneyCoroutine(
	private val activity: SubscriptionJourneySelectorActivity,
	private val fetchIapConfigFlag: Lazy<FetchIapConfigFlag>,
) {
	suspend fun run() {
		// Only an explicit false opens the IAP plan picker (the subscription guide's choose-plan
		// screen). Any other value opens the subscription journey.
		when (fetchIapConfigFlag.value.execute()) {
			false -> SubscriptionGuideActivity.start(activity)
			else -> activity.startActivity(Intent(activity, SubscriptionJourneyActivity::class.java))
		}
		// The selector finishes after starting the target, so back navigation skips it.
		activity.finish()
	}
}
