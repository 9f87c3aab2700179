/*
 * Opens the main Luna screen at a tab picked by an intent extra and finishes at once, acting as a
 * pass-through entry point with no screen of its own.
 */
package com.veltavo.plus.presentation.activities.television

import android.os.Bundle
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.activities.ScreenLoadActivity
import org.koin.android.ext.android.inject

class LunaMainLauncherActivity : ScreenLoadActivity() {

    private val lunaService: LunaLauncher by inject()
    /**
     * Read lazily so the intent is only touched once onCreate uses it; a missing extra yields -1.
     */
    private val selectedTabIndexProvider: Lazy<Int> = lazy { intent.getIntExtra(SELECT_TAB_INDEX, -1) }
    private val selectedTabIndex get() = selectedTabIndexProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no tab was requested, so the first tab is opened
        lunaService.launchMain(activityContext = this, selectedTab = selectedTabIndex.takeIf { it != -1 } ?: 0)
        // Finishing right after the launch keeps this activity out of the back stack.
        finish()
    }

    companion object {
        private const val SELECT_TAB_INDEX = "SELECT_TAB_INDEX"
    }
}
