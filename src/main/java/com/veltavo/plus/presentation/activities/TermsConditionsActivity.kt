/*
 * Shows the terms and privacy text. onCreate inflates the binding, then setupViews hides the
 * content behind a progress wall, focuses the OK button and starts collecting the view model's
 * result flow. Each collected result fills both text fields and reveals the content, and OK simply
 * finishes the activity.
 */
package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.databinding.TermsAndConditionsBinding
import com.veltavo.plus.presentation.viewmodels.DomainUseCaseViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsConditionsActivity : ScreenLoadActivity() {
    /**
     * Assigned in onCreate before setupViews; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TermsAndConditionsBinding

    val viewModel: DomainUseCaseViewModel by viewModel()

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            if (context != null) {
                val intent = Intent(context, TermsConditionsActivity::class.java)
                if (context !is Activity) {
                    // A non-activity context needs a new task to start an activity
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

    fun observeTerms() {
        // The collection is bound to lifecycleScope, so it is cancelled when the activity is
        // destroyed; each emission overwrites both fields.
        lifecycleScope.launch {
            viewModel.useCaseResult.collect { terms ->
                binding.privacyUrl.text = terms.privacyPolicy
                binding.visitorUrl.text = terms.termsOfUse
                setLoadingState(true)
            }
        }
    }

    /**
     * true shows the content and removes the progress wall, and false does the reverse. For
     * example, setupViews passes false first, then each result passes true.
     */
    fun setLoadingState(loaded: Boolean) {
        binding.progressContainer.progressWall.visibility = if (!loaded) View.VISIBLE else View.GONE
        binding.container.visibility = if (!loaded) View.GONE else View.VISIBLE
    }

    fun setupViews() {
        setLoadingState(false)
        binding.okButton.requestFocus()
        binding.okButton.setOnClickListener { finish() }
        // Called last, after the loading state is set, so a result delivered immediately on the
        // main dispatcher cannot be hidden again by setLoadingState(false).
        observeTerms()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = TermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
}
