/*
 * Hosts a modal page. launch starts an implicit intent whose action marks player or portrait mode,
 * and onCreate or onNewIntent passes the PageLoadRequest extra to a PageFragmentSwitcher, which
 * shows the fragment built by createPageFragment. A back press goes first to the toolbar, then to
 * the switcher, then to the injected BackFilter, and only then to default handling. windowSize
 * follows the window size class across configuration changes. startActivity finishes a player
 * modal when it opens a page that is not a player.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.LunaToolbarActivity
import com.veltavo.luna.ViewIds
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.features.navigation.back.ActivityBackSource
import com.veltavo.luna.features.navigation.back.BackFilter
import com.veltavo.luna.presentation.navigation.PageFragmentSwitcher
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.templateengine.isDetailPage
import com.veltavo.luna.templateengine.isPlayerPage
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.luna.utils.windowSizeClass
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.plus.layouts.presentation.models.CardSize
import org.koin.core.component.inject

abstract class LunaModalActivity2 : LunaToolbarActivity<LunaModalActivityToolbar>(), ActivityBackSource, KoinComponentBase {

    /**
     * Lazy, so the switcher is built on first use, after construction, when a subclass override of
     * shouldHandleBack already holds its value.
     */
    private val backStackHandlerLazy: Lazy<PageFragmentSwitcher> = lazy {
        PageFragmentSwitcher(supportFragmentManager, ViewIds.LayoutPlaceholder, shouldHandleBack)
    }
    private val backNavigatorLazy: Lazy<BackFilter> = inject<BackFilter>()

    private val backNavigator: BackFilter
        get() = backNavigatorLazy.value

    protected open val backStackHandler: PageFragmentSwitcher
        get() = backStackHandlerLazy.value

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var windowSize: CardSize

    companion object {
        const val PAGE_LOAD_REQUEST = "LunaModalActivity.PAGE_LOAD_REQUEST"
        const val REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK = "LunaModalActivity.REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK"

        /**
         * Player wins over portrait: for package "a.b" with isPortrait and isPlayer both true the
         * result is "a.b.modal-player", and with both false it is "a.b.modal".
         */
        fun buildModalAction(packageName: String, isPortrait: Boolean, isPlayer: Boolean): String {
            var modalAction = "$packageName.modal"
            if (isPlayer) {
                modalAction += "-player"
            } else if (isPortrait) {
                modalAction += "-portrait"
            }
            return modalAction
        }

        fun launch(context: Context, pageLoadRequest: PageLoadRequest, isPortrait: Boolean) {
            context.run {
                val action = buildModalAction(packageName, isPortrait, pageLoadRequest.isPlayerPage)
                // The intent names only an action, so the activity that opens is the one whose
                // intent filter declares that action string.
                val intent = Intent(action)
                intent.putExtra(PAGE_LOAD_REQUEST, pageLoadRequest)
                if (pageLoadRequest.isDetailPage) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (!pageLoadRequest.isPlayerPage) {
                    // Non-player pages bring an existing instance forward, which then gets the
                    // intent in onNewIntent; player pages get no reorder flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                context.startActivity(intent)
            }
        }

    }

    protected abstract fun createPageFragment(): LunaPageLoaderBaseFragment

    /**
     * Passed to the PageFragmentSwitcher when it is lazily created.
     */
    protected open val shouldHandleBack: Boolean = true

    protected open val layoutResId: Int
        @LayoutRes get() = LayoutIds.layout_luna_modal_activity

    /**
     * Read again from the current intent on every access, so after setIntent it returns the new
     * request; a missing extra throws from the !! operator.
     */
    protected val pageLoadRequest: PageLoadRequest
        get() = intent.getParcelableExtra<PageLoadRequest>(PAGE_LOAD_REQUEST)!!

    private fun openPage() {
        backStackHandler.showPage(pageLoadRequest) {
            createPageFragment()
        }
    }

    /**
     * Always reports the back press as unhandled.
     */
    override fun getBackState(): ActivityBackSource.BackState =
        ActivityBackSource.BackState.BackUnhandled

    override fun onBackPressed() {
        // Handled when there is no toolbar or it did not consume the back press itself
        if (toolbar?.onBackPressed() != true) {
            // The fallback lambda lets backNavigator claim the press first; the default activity
            // back handling runs only when it does not accept it.
            backStackHandler.popOrFallback {
                if (!backNavigator.accepts(this)) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        windowSize = windowSizeClass()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        windowSize = windowSizeClass()

        setContentView(layoutResId)

        findRootView().findViewOfType(LunaModalActivityToolbar::class.java)?.let {
            toolbar = it
            // Subclasses of the modal toolbar act as the support action bar
            if (it::class != LunaModalActivityToolbar::class) {
                setSupportActionBar(it)
            }
        }
        // After recreation the fragment manager restores its fragments, so opening the page again
        // here would add a second copy.
        if (savedInstanceState == null) {
            openPage()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before openPage, because pageLoadRequest reads whatever intent is current.
        setIntent(intent)
        openPage()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        val newIntentPageLoadRequest = intent?.getParcelableExtra(PAGE_LOAD_REQUEST) as? PageLoadRequest
        val isNewIntentPageLoadRequestPlayer = newIntentPageLoadRequest?.isPlayerPage ?: false
        // A missing flag counts as true, and a null intent counts as a non-player request with
        // removal on. Example: a player modal launching a detail page without the extra finishes
        // itself.
        val shouldRemoveLatestActivity = intent?.getBooleanExtra(REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK, true) ?: true
        // A player modal closes itself when it opens a page that is not a player
        if (shouldRemoveLatestActivity && pageLoadRequest.isPlayerPage && !isNewIntentPageLoadRequestPlayer) {
            finish()
        }
    }
}
