/*
 * Television variant that shows the same presenter-driven web page with its own content holder and
 * no action bar setup. It reports start and stop to ApplicationStateMonitor as the phone activity
 * does.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.veltavo.discoveryplus.androidtv.R
import shared.app.url.webview.presenter.WebViewContentHolder
import shared.app.url.webview.presenter.WebViewPresenter

class WebViewActivityTv : FragmentActivity(R.layout.external_page_webview_activity_tv) {
    val presenter = WebViewPresenter(this, WebViewContentHolder())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is empty, so any page title the presenter reports is ignored.
        presenter.bind { }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
