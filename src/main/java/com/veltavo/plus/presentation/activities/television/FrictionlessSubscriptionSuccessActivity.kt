/*
 * Shows a full-screen subscription success fragment and, on back, asks the user to confirm exiting
 * instead of leaving at once. The activity holds no state of its own.
 */
package com.veltavo.plus.presentation.activities.television

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.presentation.activities.ScreenLoadActivity
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.FrictionlessSubscriptionSuccessFragment

class FrictionlessSubscriptionSuccessActivity : ScreenLoadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frictionless_subscription_success)
        showSuccessFragment()
    }

    private fun showSuccessFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, FrictionlessSubscriptionSuccessFragment.newInstance())
            commit()
        }
    }

    /**
     * Back never finishes the activity directly; what happens next is left to the dialog's
     * buttons.
     */
    override fun onBackPressed() = confirmExit()

    private fun confirmExit() {
        ConfirmationDialogFragment.newInstance(
            title = getString(R.string.are_you_sure_you_want_to_exit),
            positiveButtonLabel = R.string.exit,
            negativeButtonLabel = R.string.cancel
        )
            .show(supportFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    companion object {
        fun start(context: Context) {
            // No extras or flags are set on the intent.
            val intent = Intent(context, FrictionlessSubscriptionSuccessActivity::class.java)
            context.startActivity(intent)
        }
    }
}
