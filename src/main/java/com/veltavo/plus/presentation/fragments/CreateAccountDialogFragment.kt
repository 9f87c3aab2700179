/*
 * Builds a Material alert dialog whose title and message come from string resource ids stored in
 * the arguments under "title" and "message", with a single button labelled
 * create_account_error_try_again that only dismisses the dialog.
 */
package com.veltavo.plus.presentation.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.veltavo.discoveryplus.androidtv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CreateAccountDialogFragment : DialogFragment(), TraceFieldInterface {

    companion object {}

    /**
     * The trace handed in by the New Relic agent is ignored.
     */
    override fun _nr_setTrace(trace: com.newrelic.agent.android.tracing.Trace?) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt yields 0 for a missing key, so whenever arguments are set both keys must hold
        // valid string resource ids before getString resolves them.
        val title = arguments?.getInt("title")
        val message = arguments?.getInt("message")

        val builder = MaterialAlertDialogBuilder(requireContext())
        val dialog = builder
            .setTitle(title?.let { getString(it) })
            .setMessage(message?.let { getString(it) })
            .setPositiveButton(R.string.create_account_error_try_again) { dialog, _ ->
                dialog.dismiss()
            }.create()

        return dialog
    }

    /**
     * onStart and onStop only call through to the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
