/*
 * Hosts the profile picker, filled from the profiles in the intent, and uses the launch state
 * extra to decide what leaving it does. An Idle state marks the PIN as verified, and back or the
 * picker becoming visible closes only this activity. A Failure state asks for confirmation on
 * back. Any other or missing state sends the user home through LunaLauncher. start packs the state
 * and profiles under the keys that onCreate and pickerMode read.
 */
package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.profiles.ProfilePickerFragment
import com.veltavo.plus.presentation.interfaces.VisibilityListener
import com.veltavo.plus.presentation.viewmodels.ProfileSwitchViewModel
import kotlin.collections.emptyList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity responsible for displaying the profile picker or an exit confirmation dialog.
 */
class ProfileLauncherActivity : ScreenLoadActivity(), VisibilityListener {
    private val profileSwitchViewModel by viewModel<ProfileSwitchViewModel>()

    /**
     * Read lazily as an untyped extra. It is null when missing, which leads to the exit-to-home
     * branches.
     */
    private val pickerMode: Any? by lazy { intent?.extras?.get(LAUNCH_MODE) }
    private val luna by inject<LunaLauncher>()
    private var profiles: List<Profile> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_launcher)

        // A missing extra leaves the picker with an empty list.
        profiles = intent?.extras?.getParcelableArrayList(PROFILE_DATA) ?: emptyList()

        showProfilePicker()
    }

    override fun onBackPressed() {
        // Click and app-state analytics fire on every back press, before the fragment check.
        analyticsViewModel.triggerClickEvent(ElementType.BACKBUTTON.value)
        analyticsViewModel.trackAppState(true)
        when (currentFragment) {
            is ProfilePickerFragment -> {
                when (pickerMode) {
                    is LaunchState.Idle -> super.onBackPressed()
                    is LaunchState.Failure -> showExitConfirmation()
                    else -> {
                        // Reached for any other launch state, including a missing one.
                        exitToHome()
                    }
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Every other case, including becoming hidden in Idle mode, exits to home.
        if (pickerMode is LaunchState.Idle && isVisible) {
            finish()
        } else {
            exitToHome()
        }
    }

    private fun showProfilePicker() {
        // pinVerified is true only for Idle launches, and it is set before the picker is
        // committed.
        profileSwitchViewModel.pinVerified = pickerMode is LaunchState.Idle
        val fragment = ProfilePickerFragment.newInstance(ArrayList(profiles))
        val transaction = supportFragmentManager.beginTransaction()
        // replace swaps out whatever the container already holds, so a recreated activity doesn't
        // stack pickers.
        transaction.replace(R.id.navHostContainer, fragment)
        transaction.commit()
    }

    private fun exitToHome() {
        // finishAffinity ends this activity and those below it in the task that share its
        // affinity, before home is launched.
        finishAffinity()
        analyticsViewModel.setCurrentScreen(AnalyticsPage.HOME.value, true)
        luna.launchActivity(this@ProfileLauncherActivity)
    }

    private fun showExitConfirmation() {
        ConfirmationDialogFragment.newInstance(
            description = getString(R.string.are_you_sure_you_want_to_exit),
            positiveButtonLabel = R.string.exit,
            negativeButtonLabel = R.string.cancel
        ).show(supportFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    /**
     * Looked up on each access; null when the container holds no fragment.
     */
    private val currentFragment: Fragment?
        get() =
            supportFragmentManager.findFragmentById(R.id.navHostContainer)

    companion object {
        // Extra keys shared by start and by the reads in onCreate and pickerMode.
        private const val LAUNCH_MODE = "profile_picker_launch_mode"
        private const val PROFILE_DATA = "profile_data"

        /**
         * Starts [ProfileLauncherActivity] with the given launch state and profiles.
         *
         * @param context Context
         * @param profilePickerDismissalStateExtra The launch state of the profile picker
         * @param profiles The profiles to show in the picker
         */
        fun start(context: Context?, profilePickerDismissalStateExtra: LaunchState, profiles: List<Profile>) {
            // A null context makes start do nothing.
            context?.apply {
                val intent = Intent(this, ProfileLauncherActivity::class.java).apply {
                    putExtra(LAUNCH_MODE, profilePickerDismissalStateExtra)
                    putParcelableArrayListExtra(PROFILE_DATA, ArrayList(profiles))
                    // Android requires NEW_TASK when an activity is started from a non-Activity
                    // context.
                    if (context !is Activity) {
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
                this.startActivity(intent)
            }
        }
    }
}
