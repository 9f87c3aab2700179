/*
 * Shows a full-screen no-network message whose OK button closes the screen and runs the view
 * model's retry callback, but only once KnownNetworks reports a network. Views are bound by hand:
 * each is looked up by ID in turn, and the first missing one stops the setup and throws an
 * exception naming that ID. The same message is also sent to the view model's error presenter with
 * one call-to-action.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.data.model.events.KnownNetworks
import com.veltavo.plus.ui.components.views.atom.AtomButton
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.BuildConfig
import app.client.core.presentation.viewmodels.NetworkErrorViewModel
import com.veltavo.plus.presentation.activities.BaseActivity
import app.client.core.databinding.DtcErrorOverlayBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import v2.e0.c

class NetworkErrorActivity : BaseActivity() {
    lateinit var binding: DtcErrorOverlayBinding
    private val knownNetworks: KnownNetworks by inject()
    private val viewModel: NetworkErrorViewModel by viewModel()

    /**
     * On builds other than mobile, back presses do nothing, so the screen can be left only through
     * the button.
     */
    override fun onBackPressed() {
        if (BuildConfig.mobileFormFactor) {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.dtc_error_overlay, null, false)
        // i always holds the ID being looked up, so the exception at the end can name the first
        // view that was not found.
        var i = R.id.error_message
        val textView: TextView? = inflate.findViewById(R.id.error_message)
        if (textView != null) {
            // The root view is passed to the binding twice, once as its root and once as the
            // container.
            val constraintLayout = inflate as ConstraintLayout
            i = R.id.error_title
            val textView2: TextView? = inflate.findViewById(R.id.error_title)
            if (textView2 != null) {
                i = R.id.needHelpLinkTxt
                val atomText: AtomText? = inflate.findViewById(R.id.needHelpLinkTxt)
                if (atomText != null) {
                    i = R.id.retry_button
                    val atomButton: AtomButton? = inflate.findViewById(R.id.retry_button)
                    if (atomButton != null) {
                        i = R.id.txtNeedHelp
                        val atomText2: AtomText? = inflate.findViewById(R.id.txtNeedHelp)
                        if (atomText2 != null) {
                            binding = DtcErrorOverlayBinding(constraintLayout, textView, constraintLayout, textView2, atomText, atomButton, atomText2)
                            setContentView(binding.root)
                            val string = getString(R.string.error_no_network_message)
                            binding.errorTitle.text = getString(R.string.error_no_network_title)
                            binding.errorMessage.text = string
                            binding.retryButton.text = getString(R.string.button_ok)
                            // With no network, a tap does nothing and the overlay stays open.
                            binding.retryButton.setOnClickListener {
                                if (knownNetworks.hasNetworks()) {
                                    // The screen finishes before retry runs; if onRetry is null,
                                    // the screen just closes.
                                    finish()
                                    viewModel.retry.onRetry?.invoke()
                                }
                            }
                            // The presenter gets the same text as the on-screen message, plus a
                            // fixed key and a localized label for the call-to-action.
                            viewModel.errorPresenter.show(string, listOf(ErrorPayload.ErrorCTA("Try Again", getString(R.string.button_try_again))))
                            // Focus moves to the button only when c.G1(this) returns true.
                            if (c.G1(this)) {
                                binding.retryButton.requestFocus()
                            }
                            // Returning here is the only way to skip the exception below.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }
}
