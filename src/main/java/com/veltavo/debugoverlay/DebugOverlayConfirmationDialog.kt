/*
 * Shows a confirmation dialog that switches the player debug overlay on. OK enables it through the
 * PlayerDebugViewManager and then dismisses the dialog, while Cancel only dismisses it. All three
 * dependencies come lazily from the same Koin "playerSession" scope, which is created on first
 * use, so they must only be read while the fragment is attached. The instruction text for turning
 * the overlay off is built by KeyPatternTracker on television devices and by TouchPatternTracker
 * on all others.
 */
package com.veltavo.debugoverlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.veltavo.common.isTelevision
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.videoplayer.R
import org.koin.core.Koin

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine


@Instrumented
class DebugOverlayConfirmationDialog :
    AppCompatDialogFragment(),
    KoinProvider,
    TraceFieldInterface {

    /**
     * The Koin instance is resolved on first read from requireContext(), so reading it before the
     * fragment is attached, or after it is detached, throws IllegalStateException.
     */
    override val koinInstance: Koin by lazy { KoinManager.getOrStartKoin(requireContext()) }

    /**
     * Each of these three lazies gets or creates the scope with id "playerSession" and the player
     * qualifier, so they share that scope's instances, and nothing is resolved until .value is
     * read.
     */
    private val overlayPreferences: Lazy<PlayerDebugViewManager> =
        lazy { koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get() }
    private val tvInstructions: Lazy<KeyPatternTracker> =
        lazy { koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get() }
    private val mobileInstructions: Lazy<TouchPatternTracker> =
        lazy { koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get() }

    /**
     * The value of which picks the action, 0 for OK and 1 for Cancel. On click, dialog is cast to
     * DebugOverlayConfirmationDialog, so any other object passed here fails with
     * ClassCastException.
     */
    private class ConfirmationButtonListener(
        private val which: Int,
        private val dialog: Any?
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (which) {
                0 -> {
                    //OK BUTTON
                    val sharedPref = (dialog as DebugOverlayConfirmationDialog).overlayPreferences.value
                    // The overlay is enabled before dismiss(), while the fragment and its Koin
                    // scope can still be reached.
                    sharedPref.setEnabled(true)
                    dialog.dismiss()
                }
                1 ->
                    //CANCEL BUTTON
                    (dialog as DebugOverlayConfirmationDialog).dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "DebugOverlayConfirmationDialog#onCreateView", null)
        // With container as root, a non-null container gets the layout attached and is itself
        // returned. The inflater argument is not used.
        val view = View.inflate(context, R.layout.dialog_debug_overlay_confirmation, container)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.apply {
            // Inside view.apply, this is the view, so the fragment is passed explicitly for the
            // listener to cast and dismiss.
            this.findViewById<Button>(R.id.debug_overlay_ok_button).setOnClickListener(
                ConfirmationButtonListener(0, this@DebugOverlayConfirmationDialog)
            )
            this.findViewById<Button>(R.id.debug_overlay_cancel_button).setOnClickListener(
                ConfirmationButtonListener(1, this@DebugOverlayConfirmationDialog)
            )
            this.findViewById<TextView>(R.id.debug_off_instruction).apply {
                // Different reset instructions for TV and mobile devices
                text = if (view.context.isTelevision()) {
                    // For example, a TV context gets text from KeyPatternTracker, and a phone
                    // context gets text from TouchPatternTracker. Only the chosen tracker is ever
                    // resolved from the scope.
                    tvInstructions.value.buildInstructions(view.context)
                } else {
                    mobileInstructions.value.buildInstructions(view.context)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    // Required by TraceFieldInterface
    override fun _nr_setTrace(trace: Trace?) {
    }
}
