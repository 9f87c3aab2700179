/*
 * Shows the TV welcome screen: onCreate inflates the auth layout, asks the shared ContextViewModel
 * to load side-navigation icons and then places a WelcomeFragment in the container. A back press
 * is first reported to analytics as a back-button click and then answered with an exit
 * confirmation dialog. The companion launch method can start the screen from any Context.
 */
package com.veltavo.plus.presentation.activities.television

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.presentation.activities.ScreenLoadActivity
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.television.WelcomeFragment
import com.veltavo.plus.presentation.viewmodels.ContextViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeLauncherActivity : ScreenLoadActivity() {

    private val viewModel: ContextViewModel by viewModel()

    private fun showExitConfirmation() {
        val dialogFragment = ConfirmationDialogFragment.newInstance(
            getString(R.string.are_you_sure_you_want_to_exit),
            positiveButtonLabel = R.string.exit,
            negativeButtonLabel = R.string.cancel
        )
        dialogFragment.show(supportFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    override fun onBackPressed() {
        analyticsViewModel.triggerClickEvent(
            ElementType2.BACKBUTTON.value
        )
        // super.onBackPressed is never called, so pressing back does not close the activity by
        // itself; only the dialog appears.
        showExitConfirmation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before showWelcomeFragment, because navHostContainer is part of this
        // layout and the transaction needs it.
        setContentView(R.layout.activity_auth)
        viewModel.loadSideNavIcons()
        showWelcomeFragment()
    }

    private fun showWelcomeFragment() {
        val ft : FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace also runs after a recreation, so any fragment restored into the container is
        // swapped for a fresh WelcomeFragment.
        ft.replace(R.id.navHostContainer, WelcomeFragment.create())
        ft.commit()
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, WelcomeLauncherActivity::class.java)
            // A non-Activity context such as the application context needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity; setting flags here overwrites any flags already on the intent.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
