/*
 * Shows a list of territories and lets the user pick one. The view model's uiState drives the
 * screen through render: Loading shows the progress bar, Loaded fills the adapter's list, and
 * Success closes the activity. Tapping an item hands it to the view model's selectTerritory
 * through the adapter.
 */
package com.veltavo.plus.territorypicker.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.plus.presentation.activities.BaseActivity
import com.veltavo.discoveryplus.androidtv.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.veltavo.plus.territorypicker.databinding.TerritoryPickerBinding
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Instrumented
class TerritoryPickerActivity : BaseActivity(), TraceFieldInterface {

    /**
     * Inflated once on first access, so setContentView and render share this same instance.
     */
    val binding by lazy { TerritoryPickerBinding.inflate(layoutInflater) }
    private val viewModel: TerritoryPickerViewModel by lazy {
        getViewModel<TerritoryPickerViewModel>()
    }
    /**
     * First built when onCreate attaches it to the recycler view, which happens before any state
     * is collected.
     */
    private val adapter by lazy {
        TerritoryAdapter(action = viewModel::selectTerritory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("TerritoryPickerActivity")
        TraceMachine.enterMethod(null, "TerritoryPickerActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Collection runs only while the activity is at least started, so render never touches the
        // views before the rest of onCreate has set them up.
        lifecycleScope.launchWhenStarted { viewModel.uiState.collect(::render) }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@TerritoryPickerActivity.adapter
            layoutManager = LinearLayoutManager(context)
            val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            // The !! throws if the divider drawable cannot be loaded.
            val drawable = ContextCompat.getDrawable(this@TerritoryPickerActivity, R.drawable.divider)!!
            itemDecoration.setDrawable(drawable)
            addItemDecoration(itemDecoration)
        }
        TraceMachine.exitMethod()
    }

    private fun render(state: TerritoryPickerState) {
        // Every state other than Loading hides the progress bar, so a Loaded state both hides it
        // and submits its options.
        binding.progressBar.visibility = if (state is TerritoryPickerState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is TerritoryPickerState.Loaded -> adapter.submitList(state.territoryPickerPresentationOptions)
            // The chosen territory is saved: the picker's job is done.
            TerritoryPickerState.Success -> finish()
            else -> {}
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        // onCreate opens its trace without a parent, so the given trace is not kept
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
        const val INITIAL_STATE = 0
    }
}
