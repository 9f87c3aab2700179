/*
 * Restarts the app through AppRestarter when a screen that needs Luna appears before the state
 * subject holds a value. onActivityCreated handles only LunaBaseActivity instances: launcher
 * activities implementing LunaLauncher.FeatureFlag may register fragment callbacks, and the others
 * are checked if requiresLuna() is true. The fragment callbacks check each pre-attaching fragment,
 * and onActivityDestroyed unregisters them.
 */
package com.veltavo.luna.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.data.state.StateSubject
import com.veltavo.luna.presentation.LunaBaseActivity
import timber.log.Timber

internal class LunaSanityChecker
constructor(
    private val applicationRestarter: AppRestarter,
    private val lunaStateMemoryDataSource: StateSubject
) : ActivityLifecycleCallbacksAdapter() {

    // A single shared instance, so onActivityDestroyed unregisters the same object that
    // registerFragmentCallbacks added.
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentPreAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            checkFragmentPreAttached(fragment)
        }
    }

    private val logger: Timber.Tree get() = Timber.tag(TAG)

    fun registerFragmentCallbacks(activity: LunaBaseActivity, isLunaInitializedInFragment: Boolean) {
        logger.d("isLunaInitializedInFragment=$isLunaInitializedInFragment")
        if (isLunaInitializedInFragment) {
            // Passing true makes the callbacks also fire for child fragments nested inside other
            // fragments, not only top-level ones.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    fun restartIfUninitialized() {
        // Initialization is judged only by whether the state subject holds a value, so an empty
        // subject triggers a restart.
        val isLunaInitialized = lunaStateMemoryDataSource.hasValue()
        logger.d("is luna initialized? $isLunaInitialized")
        if (!isLunaInitialized) {
            logger.d("restarting...")
            applicationRestarter.restart()
        }
    }

    fun checkFragmentPreAttached(fragment: Fragment) {
        logger.d("onFragmentPreAttached[${fragment.hashCode()}]")

        // NavHostFragment instances are exempt, and any other fragment is checked.
        val hasLunaParent = fragment is NavHostFragment
        logger.d("\t${fragment::class.simpleName} is LunaSDK.InitializerFragment? false")
        if (!hasLunaParent) {
            restartIfUninitialized()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.d("onActivityCreated[${activity.hashCode()}]")

        val isLunaInitializer = activity is LunaLauncher.FeatureFlag
        logger.d("\t${activity::class.simpleName} is LunaSDK.InitializerActivity? $isLunaInitializer")

        // Activities that are not LunaBaseActivity are ignored entirely.
        if (activity is LunaBaseActivity) {
            if (isLunaInitializer) {
                registerFragmentCallbacks(
                    activity = activity,
                    isLunaInitializedInFragment = (activity as LunaLauncher.FeatureFlag).getAppVersionName()
                )
            } else {
                val requiresLuna = activity.requiresLuna()
                if (requiresLuna) {
                    restartIfUninitialized()
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.d("onActivityDestroyed[${activity.hashCode()}]")

        (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    companion object {

        private const val TAG = "LunaSanityCheck"
    }
}
