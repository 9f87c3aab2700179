/*
 * Serves as the base class for SDK fragments. It injects a NavBarRepository, keeps a per-view
 * cache that is emptied when the view is destroyed, and logs a warning if the hosting activity is
 * not a LunaBaseActivity. It implements the tracing interface from the New Relic agent with a
 * no-op trace setter.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.di.KoinComponentBase
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.koin.android.ext.android.inject
import timber.log.Timber

@Instrumented
abstract class LunaBaseFragment : Fragment(), KoinComponentBase, TraceFieldInterface {
    /**
     * Maps Int keys to views, and only while a view hierarchy exists.
     */
    val viewCache = mutableMapOf<Int, View>()

    protected val domain: NavBarRepository by inject()

    /**
     * The trace passed in is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only logs a warning; the fragment keeps working without that activity's features.
        if (activity !is LunaBaseActivity) {
            Timber.w("LunaBaseFragment not hosted in LunaActivity, " +
                "this will omit some functionality contained in LunaSDK like localization or memory state management. For more info: https://repo.example/android-sdk/core/README.md")
        }
    }

    open fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearViews is open, so subclass overrides such as the one that also clears pageViews run
        // here.
        clearViews()
    }
}
