/*
 * Builds the view shown when a page fails to load. The helper fills the inflated error layout from
 * the page state and takes the retry handler. HTTP 400, 403 and 404 errors then stay inline with a
 * focused retry button. Any other state opens a separate error activity that is given the layout's
 * texts.
 */
package com.veltavo.plus.presentation.factories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.luna.features.content.ContentViewFactory
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.databinding.ErrorContentBinding
import com.veltavo.plus.presentation.activities.GenericErrorActivity
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewHelper

class ErrorViewFactory(private val dtcPageErrorViewHelper: ErrorViewHelper) : ContentViewFactory {

    override fun createView(parent: ViewGroup, errorState: PageState, retryHandler: () -> Unit): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ErrorContentBinding = ErrorContentBinding.inflate(layoutInflater, parent, false)
        val context = parent.context

        dtcPageErrorViewHelper.setRetryHandler(retryHandler)
        dtcPageErrorViewHelper.showError(
            context,
            binding.errorInfo,
            binding.retryButton,
            errorState
        )

        // Only these three status codes keep the error inline; a non-HTTP state, or for example a
        // 500, takes the else branch.
        if (errorState is PageState.HttpError &&
            (
                errorState.exception.httpStatusCode == HttpErrorCode.ERROR_400.code ||
                    errorState.exception.httpStatusCode == HttpErrorCode.ERROR_403.code ||
                    errorState.exception.httpStatusCode == HttpErrorCode.ERROR_404.code
                )
        ) {
            binding.retryButton.run {
                setOnClickListener { retryHandler() }
                requestFocus()
            }
            return binding.root
        } else {
            // The texts are read after showError ran, so the activity gets whatever the layout
            // holds at that point.
            GenericErrorActivity.start(
                context,
                binding.errorMessage.text.toString(),
                binding.errorInfo.text.toString(),
                binding.retryButton.text.toString()
            ) { retryHandler() }

            // An empty placeholder view is returned, because the activity shows the error.
            return (View(context))
        }
    }
}
