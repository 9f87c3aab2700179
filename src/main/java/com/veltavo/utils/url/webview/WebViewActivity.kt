/*
 * Shows a web page in an activity with a toolbar that is styled from an optional config read from
 * the launch intent. onCreate reads the config, installs the toolbar as the action bar, and
 * applies toolbar and status bar colours when they resolve. It then binds the presenter, which
 * passes page titles back through setActionBarTitle. onStart and onStop report the activity's
 * visibility to New Relic's ApplicationStateMonitor.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.utils.resolveColorOrNull
import com.veltavo.utils.url.UrlOpenerConfig as AdClickConfig
import shared.app.url.webview.presenter.WebViewContentHolder
import shared.app.url.webview.presenter.WebViewPresenter

class WebViewActivity : AppCompatActivity(R.layout.external_page_webview_activity) {

    private var adClickPluginConfig: AdClickConfig? = null

    private val toolbarAttr: Toolbar? by lazy { findViewById<Toolbar>(R.id.player_external_page_toolbar) }

    private val contentHolder = WebViewContentHolder()
    private val webViewPresenter = WebViewPresenter(this, contentHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the config null, so every config-dependent step below does
        // nothing.
        adClickPluginConfig = intent?.getParcelableExtra("AD_CLICK_PLUGIN_CONFIG")
        toolbarAttr?.let { setSupportActionBar(it) }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title stays hidden until setActionBarTitle decides, from the config, whether to
            // show it.
            setDisplayShowTitleEnabled(false)
        }
        // The colour is applied only when it resolves; otherwise the toolbar keeps its themed
        // background.
        resolveColorOrNull(adClickPluginConfig?.externalPageToolbarColor)
            ?.let { toolbarAttr?.setBackgroundColor(it.toInt()) }
        // The translucent flag must be cleared and bar-background drawing enabled, or the
        // statusBarColor set below has no visible effect.
        resolveColorOrNull(adClickPluginConfig?.externalPageNavigationBarColor)
            ?.let {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = it.toInt()
            }
        // Bound last, so the action bar is already configured when a title arrives through this
        // callback.
        webViewPresenter.bind { title -> setActionBarTitle(this, title) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up finishes the activity, but the event still goes to super, and its result is
            // returned.
            android.R.id.home -> this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {

        /**
         * The title text is always set, but without a config its visibility stays false from
         * onCreate.
         */
        private fun setActionBarTitle(activity: WebViewActivity, title: String) {
            activity.supportActionBar?.apply {
                setTitle(title)
                activity.adClickPluginConfig?.let { setDisplayShowTitleEnabled(it.externalPageShowTitle) }
            }
        }
    }
}
