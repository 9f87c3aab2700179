package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Where a finished purchase lands: opens the subscription journey or the IAP plan picker, as the
 * IAP config flag says, and closes itself.
 */
class SubscriptionJourneySelectorActivity : BaseActivity() {

    private val fetchIapConfigFlag: Lazy<FetchIapConfigFlag> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { RouteToJourneyCoroutine(this@SubscriptionJourneySelectorActivity, fetchIapConfigFlag).run() }
    }
}
