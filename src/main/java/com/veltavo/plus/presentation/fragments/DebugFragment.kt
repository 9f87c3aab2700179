/*
 * Shows a single debug button that asks the ActivityRouter from Koin to navigate from the hosting
 * activity when clicked; as a RefreshListener it moves focus back to that button on refresh.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.DebugButtonBinding
import com.veltavo.plus.presentation.interfaces.RefreshListener
import com.veltavo.plus.presentation.routers.ActivityRouter
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

class DebugFragment : TrackedFragment(), RefreshListener {

    /**
     * Resolved from Koin once, on the first click, under a synchronized lazy.
     */
    private val router: ActivityRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ActivityRouter>()
    }

    private var binding: DebugButtonBinding? = null

    /**
     * Throws if called before onViewCreated assigns binding, so onRefresh must only arrive after
     * the view is bound.
     */
    private fun getBinding() = binding!!

    private fun onDebugButtonClicked(view: View) {
        // The hosting activity is passed as is and may be null if the fragment is detached.
        router.navigate(activity)
    }

    override fun onRefresh() {
        getBinding().btnDebug.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_debug_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so that onRefresh can reach the button later.
        binding = DebugButtonBinding.bind(view)

        getBinding().also { binding ->
            binding.btnDebug.setOnClickListener(this::onDebugButtonClicked)
        }
    }
}
