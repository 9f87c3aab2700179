package com.veltavo.debugoverlay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import app.core.debugoverlay.DebugOverlayPreferences
import app.core.debugoverlay.MobileOverlayInstructions
import app.core.debugoverlay.OverlaySequence
import app.core.debugoverlay.TvOverlayInstructions
import app.core.debugoverlayres.R
import app.core.di.DebugOverlayComponent
import app.core.di.DebugOverlayDi
import app.core.di.PlayerSessionQualifier

import b3.b.c.a

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import v2.e0.c

/**
 * Confirmation dialog shown before turning on the debug overlay; its text explains the key or tap
 * sequence that turns the overlay off again, so the user knows how to leave it.
 */
@Instrumented
class DebugOverlayConfirmationDialog(context: Context, override val koinInstance: a = DebugOverlayDi.provideKoin(context)) :
    AppCompatDialogFragment(),
    DebugOverlayComponent,
    TraceFieldInterface {
    
    override fun getKoin(): a = koinInstance

    /**
     * All three dependencies resolve from the "playerSession" scope and are lazy, so nothing is
     * looked up until a button is clicked or the view is built.
     */
    private val overlayPreferences: Lazy<DebugOverlayPreferences> =
        koinInstance.c("playerSession", PlayerSessionQualifier).inject()
    private val tvInstructions: Lazy<TvOverlayInstructions> =
        koinInstance.c("playerSession", PlayerSessionQualifier).inject()
    private val mobileInstructions: Lazy<MobileOverlayInstructions> =
        koinInstance.c("playerSession", PlayerSessionQualifier).inject()

    /**
     * Shared click handler; which is 0 for OK and 1 for cancel, matching the values passed in
     * onViewCreated. Any other value throws on click.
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
                    sharedPref.setDebugOverlayEnabled(true)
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
        // Inflates straight into container, so the returned view is what the fragment displays.
        val view = View.inflate(context, R.layout.dialog_debug_overlay_confirmation, container)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.apply {
            this.findViewById<Button>(R.id.debug_overlay_ok_button).setOnClickListener(
                ConfirmationButtonListener(0, this@DebugOverlayConfirmationDialog)
            )
            this.findViewById<Button>(R.id.debug_overlay_cancel_button).setOnClickListener(
                ConfirmationButtonListener(1, this@DebugOverlayConfirmationDialog)
            )
            this.findViewById<TextView>(R.id.debug_off_instruction).apply {
                // Different reset instructions for TV and mobile devices
                text = if (c.E1(view.context)) {
                    tvInstructions.value.run {
                        val context = view.context
                        val builder = StringBuilder()
                        builder.append(context.getString(R.string.debug_overlay_reset_instruction))
                        // Steps are numbered from 1 for display, so the first key step reads as
                        // step 1.
                        tvSequence.keySteps.forEachIndexed { index: Int, debugSequence: OverlaySequence.TvStep ->
                            val step = index + 1
                            // A positive hold duration gets the hold wording with whole seconds;
                            // for example 2.7 is shown as 2 because toInt truncates. Zero or
                            // negative means a plain press.
                            if (debugSequence.holdDuration > 0.0f) {
                                builder.append(
                                    String.format(
                                        context.getString(R.string.tv_disable_step_hold_button_instruction),
                                        step,
                                        getKeyFromSystemKey(debugSequence.keyCode, context),
                                        debugSequence.holdDuration.toInt()
                                    )
                                )
                            } else {
                                builder.append(
                                    String.format(
                                        context.getString(R.string.tv_disable_step_press_button_instruction),
                                        step,
                                        getKeyFromSystemKey(debugSequence.keyCode, context)
                                    )
                                )
                            }
                        }
                        // With an empty tvSequence the text is only the reset heading.
                        builder.toString()
                    }
                } else {
                    mobileInstructions.value.run {
                        val context = view.context
                        val builder = StringBuilder()
                        builder.append(context.getString(R.string.debug_overlay_reset_instruction))
                        // Each mobile step shows only its repeat count; the lambda parameter
                        // shadows the outer mobileSequence inside this block.
                        mobileSequence.builtSequence.forEachIndexed { index: Int, mobileSequence: OverlaySequence.MobileStep ->
                            val step = index + 1
                            builder.append(
                                String.format(
                                    context.getString(R.string.mobile_disable_step_instruction),
                                    step,
                                    mobileSequence.repeatCount
                                )
                            )
                        }
                        builder.toString()
                    }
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
