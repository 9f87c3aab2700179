/*
 * Renders the journey view model's state as a Compose flow inside the AppSurface theme, with
 * finish as its close callback, and can hand off to the sign-out guide when the journey closes.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.veltavo.plus.common.ui.theme.AppSurface
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity.SubscriptionGuideDismissalState as DismissalState
import com.veltavo.plus.presentation.compositions.renderFlow
import com.veltavo.plus.presentation.utils.ToggleState
import org.koin.android.ext.android.inject

class SubscriptionJourneyActivity : com.veltavo.plus.subscription.journey.ui.SubscriptionJourneyActivity() {
	private val helper: ToggleState by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			AppSurface {
				renderFlow(
					viewModel.getState(),
					::finish,
					windowSize,
				)
			}
		}
	}

	/**
	 * The guide is started only when the injected toggle is enabled, and before super.closeJourney
	 * runs.
	 */
	override fun closeJourney() {
		if (helper.enabled) {
			SubscriptionGuideActivity.start(this, DismissalState.SignOut)
		}
		super.closeJourney()
	}
}
