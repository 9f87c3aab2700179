/*
 * Shows a holding screen for a TV user without an entitlement, then forwards to
 * SubscriptionGuideActivity and finishes itself. Two sources pick the route: one-shot LiveData
 * events from the purchase view model, and paywall states it emits, collected while the activity
 * is started. Navigation events from the subscription view model are passed into the purchase view
 * model through updateState. Every route carries the showExitScreen flag read from the launching
 * intent.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.databinding.MissingEntitlementActivityBinding
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity.SubscriptionGuideDismissalState as DismissalState
import com.veltavo.plus.presentation.models.ProfileFlowState
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel.GuideEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class TVMissingEntitlementActivity : ScreenLoadActivity() {
	private val purchaseViewModel by viewModel<PurchaseViewModel2>()

	private val subscriptionViewModel by viewModel<SubscriptionViewModel>()

	/**
	 * Read lazily on the first route, and cast straight to a non-null Boolean, so the intent must
	 * carry a non-null show_exit_screen extra.
	 */
	private val showExitScreen by lazy { (intent?.extras?.get(EXTRA_SHOW_EXIT_SCREEN)) as kotlin.Boolean }

	/**
	 * Only an extra equal to true shows the bar. A missing or null extra hides it, while start()
	 * with its default of true shows it.
	 */
	private val showProgressBar by lazy { (intent?.extras?.get(EXTRA_SHOW_PROGRESS_BAR) == true) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = MissingEntitlementActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		observeUiState()
		// A duplicate-token event routes to the sign-out guide, primary and secondary actions
		// route to the guide start and end events, and close just finishes. All observers are
		// bound to this activity's lifecycle.
		purchaseViewModel.getDuplicateTokenEvent().observe(this, ::onGuideEvent)
		purchaseViewModel.getPrimaryActionEvent().observe(this, ::onSkipPlanEvent)
		purchaseViewModel.getSecondaryActionEvent().observe(this, ::onPlanEvent)
		purchaseViewModel.getCloseEvent().observe(this, ::onFinishEvent)
		subscriptionViewModel.getNavigationEvents().observe(this, ::onNavigationEvent)
		subscriptionViewModel.getSubscriptionList()
		binding.progressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
	}

	private fun openSubscriptionGuide() {
		SubscriptionGuideActivity.start(this@TVMissingEntitlementActivity, DismissalState.SubscriptionRequired, showExitScreen = showExitScreen)
		finish()
	}

	private fun openSubscriptionGuideRetry() {
		SubscriptionGuideActivity.start(this@TVMissingEntitlementActivity, DismissalState.Retry, showExitScreen = showExitScreen)
		finish()
	}

	private fun openSubscriptionGuideUpgrade() {
		SubscriptionGuideActivity.start(this@TVMissingEntitlementActivity, DismissalState.Upgrade, showExitScreen = showExitScreen)
		finish()
	}

	private fun openSubscriptionGuideCancel() {
		SubscriptionGuideActivity.start(this@TVMissingEntitlementActivity, DismissalState.SignOut, showExitScreen = showExitScreen)
		finish()
	}

	/**
	 * The guide event goes in as pauseMode, and the dismissal state is left to the default of
	 * start.
	 */
	private fun openSubscriptionGuideWithGuide(guide: GuideEvent) {
		SubscriptionGuideActivity.start(this@TVMissingEntitlementActivity, pauseMode = guide, showExitScreen = showExitScreen)
		finish()
	}

	private fun onFinishEvent(unit: Unit) {
		finish()
	}

	private fun onGuideEvent(unit: Unit) {
		openSubscriptionGuideCancel()
	}

	private fun onSkipPlanEvent(unit: Unit) {
		openSubscriptionGuideWithGuide(GuideEvent.GuideEventStart)
	}

	private fun onPlanEvent(unit: Unit) {
		openSubscriptionGuideWithGuide(GuideEvent.GuideEventEnd)
	}

	private fun onNavigationEvent(event: OneShotEvent<SubscriptionState>) {
		// The SubscriptionState is the receiver inside handleContent, so this hands it to the
		// purchase view model.
		event.handleContent { purchaseViewModel.updateState(this) }
	}

	// Each paywall state opens the matching subscription guide screen and closes this one.
	private fun observeUiState() {
		// Collection is suspended while the activity is below STARTED, so no route opens from the
		// background.
		lifecycleScope.launchWhenStarted {
			purchaseViewModel.getPaywallStates().collect {
				// The pairings do not follow the names: FlowRetry opens Upgrade, FlowCancelled
				// opens Retry, and FlowIdle and FlowError both open SignOut. Every other state
				// keeps this screen open.
				when (it) {
					ProfileFlowState.FlowIdle, ProfileFlowState.FlowError -> openSubscriptionGuideCancel()
					ProfileFlowState.FlowEmpty -> openSubscriptionGuide()
					ProfileFlowState.FlowRetry -> openSubscriptionGuideUpgrade()
					ProfileFlowState.FlowCancelled -> openSubscriptionGuideRetry()
					else -> Unit
				}
			}
		}
	}

	companion object {
		private const val EXTRA_SHOW_EXIT_SCREEN = "show_exit_screen"

		private const val EXTRA_SHOW_PROGRESS_BAR = "show_progress_bar"

		/**
		 * A null context does nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
		 * this screen.
		 */
		fun start(context: Context?, showExitScreen: Boolean? = false, showProgressBar: Boolean? = true) {
			if (null != context) {
				with(Intent(context, TVMissingEntitlementActivity::class.java)) {
					putExtra(EXTRA_SHOW_EXIT_SCREEN, showExitScreen)
					putExtra(EXTRA_SHOW_PROGRESS_BAR, showProgressBar)
					setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context.startActivity(this)
				}
			}
		}
	}
}
