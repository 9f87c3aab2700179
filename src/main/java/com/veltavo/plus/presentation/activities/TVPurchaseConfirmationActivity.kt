/*
 * Starts a purchase through the view model as soon as the activity is created, then closes the
 * screen when the view model signals.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import com.veltavo.luna.LunaLauncher as ClientLoggerFactory
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.plus.presentation.viewmodel.PurchaseLaunchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TVPurchaseConfirmationActivity : LunaBaseActivity() {

    private val viewModel: PurchaseLaunchViewModel by viewModel()
    private val service: ClientLoggerFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startPurchase(this)
        // Any value emitted by launchSignal finishes the activity. The observer is bound to this
        // activity's lifecycle.
        viewModel.launchSignal.observe(this) { finish() }
    }
}
