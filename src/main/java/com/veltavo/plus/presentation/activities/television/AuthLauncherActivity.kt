/*
 * Drives a TV sign-in or sign-up flow and routes the user onward once it succeeds. onCreate
 * observes the profile view model, builds the sign-in and purchase launchers, then reads the
 * requested mode from the start intent to reset the sign-in launcher or launch the purchase flow,
 * so those steps must stay in that order. A successful sign-in loads profiles, and the view
 * model's answer either opens the main Luna screen or hands the profile list to
 * ProfileLauncherActivity. Cancelling falls back to an in-activity sign-in or sign-up fragment,
 * and any error just finishes the activity.
 */
package com.veltavo.plus.presentation.activities.television

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.gi.common.launchers.GiResetter
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.activities.ScreenLoadActivity
import com.veltavo.plus.presentation.fragments.CheckYourAccountFragment
import com.veltavo.plus.presentation.fragments.SignUpFragment
import com.veltavo.plus.presentation.fragments.television.SignInFragment
import com.veltavo.plus.presentation.viewmodels.UserProfilesViewModel
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.utils.AppSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthLauncherActivity : ScreenLoadActivity() {

    /**
     * Set by initialiseActivityResultLaunchers and stays null until onCreate runs it.
     */
    var signUpLauncher: GiLauncher? = null
    private var signInLauncher: GiResetter? = null

    private val viewModel: UserProfilesViewModel by viewModel()
    private val commonService: GlobalIdentityPlugin by inject()
    private val lunaService: LunaLauncher by inject()

    /**
     * Reads the fragment attached to android.R.id.content; the sign-in and sign-up fragments below
     * are placed in navHostContainer instead.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    private fun handleAuthMode(intent: Intent?) {
        // Only ScreenState.Idle, which resets the sign-in launcher, and ScreenState.Loading, which
        // launches the purchase flow, act here; a missing extra or any other state does nothing.
        // The throws fire if this runs before initialiseActivityResultLaunchers.
        intent?.extras?.get(EXTRA_AUTH_MODE)?.let { mode ->
            if (mode is ScreenState.Idle) {
                signInLauncher?.reset()
                    ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling handleAuthMode()")
            } else if (mode is ScreenState.Loading) {
                signUpLauncher?.launch()
                    ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling handleAuthMode()")
            }
        }
    }

    private fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        // Sign-in success only loads profiles, and leaving the activity is left to the observers
        // set up in observeViewModel; cancelling shows the sign-in fragment instead of closing.
        signInLauncher = commonService.createSignInLauncher(
            source = activityResultCaller,
            onSuccess = {
                viewModel.loadProfiles()
            },
            onError = { finish() },
            onCancelled = { showSignInFragment() }
        )

        // A completed purchase skips profile loading and goes straight to the main Luna screen.
        signUpLauncher = commonService.createInAppPurchaseLauncher(
            source = activityResultCaller,
            onPurchased = { openLunaAndFinish() },
            onError = { finish() },
            onCancelled = { showSignUpFragment() }
        )
    }

    private fun openLunaAndFinish() {
        lunaService.launchMain(this)
        finish()
    }

    private fun showSignInFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.navHostContainer,
                SignInFragment.newInstance(intent?.getStringExtra(EXTRA_EMAIL_ADDRESS) ?: "")
            )
            commit()
        }
    }

    private fun showSignUpFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.navHostContainer,
                SignUpFragment.newInstance(intent?.getBooleanExtra(EXTRA_FINISH_AFTER_SIGNUP, false) ?: false),
                signUpFragmentBackstackName
            )
            commit()
        }
    }

    /**
     * Has to be in place before sign-in can succeed, because the launcher's onSuccess only calls
     * loadProfiles and relies on these observers to move on.
     */
    private fun observeViewModel() {
        viewModel.run {
            getSingleProfileEvent().observe(this@AuthLauncherActivity) {
                openLunaAndFinish()
            }
            getProfiles().observe(this@AuthLauncherActivity) {
                // Started from the application-wide context rather than from this activity.
                ProfileLauncherActivity.start(
                    AppSettings.context,
                    LaunchState.Success,
                    it
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        observeViewModel()
        initialiseActivityResultLaunchers(this)
        handleAuthMode(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentById(R.id.navHostContainer) as? SignInFragment)
            ?.prefillEmail(intent.getStringExtra(EXTRA_EMAIL_ADDRESS))
    }

    override fun onBackPressed() {
        analyticsViewModel.triggerClickEvent(ElementType2.BACKBUTTON.value)

        // Comparing with true makes a missing or non-Boolean extra count as false.
        val navigatedFromSignOut: Boolean = intent?.extras
            ?.let { it[EXTRA_NAVIGATED_FROM_SIGNOUT] == true }
            ?: false

        if (navigatedFromSignOut) {
            // Finishes this activity and those below it with the same affinity before opening the
            // welcome screen, so back cannot return to them.
            finishAffinity()
            WelcomeLauncherActivity.launch(this)
        } else if (currentFragment is CheckYourAccountFragment) {
            currentFragment?.let {
                supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()

                analyticsViewModel.setCurrentScreen(AnalyticsPage.LOGIN.value, true)
            }
        } else if (supportFragmentManager.fragments.size == 1) {
            if (supportFragmentManager.findFragmentByTag(signUpFragmentBackstackName) is SignUpFragment) {
                analyticsViewModel.resetTracking()
            }

            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_AUTH_MODE = "authMode"
        private const val EXTRA_EMAIL_ADDRESS = "EMAIL_ADDRESS"
        private const val EXTRA_NAVIGATED_FROM_SIGNOUT = "navigatedFromSignOut"
        private const val EXTRA_FINISH_AFTER_SIGNUP = "FINSIH_AFTER_SIGNUP"
        private const val signUpFragmentBackstackName = "SIGNUP"

        fun start(
            context: Context?,
            loginMode: ScreenState,
            navigatedFromSignOut: Boolean = false,
            finishAfterSignup: Boolean = false,
            emailAddress: String? = null,
        ) {
            context?.let {
                Intent(context, AuthLauncherActivity::class.java).run {
                    // Stored so handleAuthMode can read it back in onCreate.
                    putExtra(EXTRA_AUTH_MODE, loginMode)
                    putExtra(EXTRA_EMAIL_ADDRESS, emailAddress)
                    putExtra(EXTRA_NAVIGATED_FROM_SIGNOUT, navigatedFromSignOut)
                    putExtra(EXTRA_FINISH_AFTER_SIGNUP, finishAfterSignup)

                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK; a null context starts nothing.
                    if (context !is Activity) {
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(this)
                }
            }
        }
    }
}
