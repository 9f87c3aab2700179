/*
 * Builds the error view for a page state. It inflates the error layout without attaching it to
 * parent, and wires the retry button to the caller's handler. It then fills the message text by
 * formatting a short description of the state. HTTP errors are described by error kind and status
 * code; other states use the throwable message or a fixed text.
 */
package com.veltavo.luna.features.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.StringIds
import com.veltavo.luna.ViewIds
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.presentation.PageState

class ErrorViewInflater : ContentViewFactory {

    private fun onRetryClick(retryHandler: () -> Unit, view: View) {
        retryHandler()
    }

    override fun createView(parent: ViewGroup, errorState: PageState, retryHandler: () -> Unit): View {
        val errorView = LayoutInflater.from(parent.context).inflate(LayoutIds.errorLayout, parent, false)
        errorView.findViewById<View>(ViewIds.retryButton).setOnClickListener(
            { view -> onRetryClick(retryHandler, view) }
        )

        // Loading and Empty get an empty description, so the format string is still filled, but
        // with nothing in its slot. A null throwable message falls back to the fixed text.
        val errorDescription = when (errorState) {

            is PageState.HttpError -> describeError(errorState)

            is PageState.Unknown -> errorState.throwable.message ?: "Unknown error"

            is PageState.VideoError -> errorState.throwable.message ?: "Video Fetching error"
            is PageState.NoNetwork -> "No network connection"
            is PageState.Loading, is PageState.Empty -> ""
        }

        errorView.findViewById<TextView>(ViewIds.errorMessage).text = parent.context.getString(StringIds.errorMessageFormat, errorDescription)

        return errorView
    }

    /**
     * The when has no else branch, so it must cover every LunaError subtype, and a new subtype
     * needs a branch here.
     */
    private fun describeError(error: PageState.HttpError): String {
        return when (val lunaError = error.exception) {
            is LunaError.LunaClientError -> "LunaClientError ${lunaError.httpStatusCode}"
            is LunaError.LunaServerError -> "LunaServerError ${lunaError.httpStatusCode}"
            is LunaError.LunaUnauthenticatedError -> "LunaUnauthenticatedError ${lunaError.httpStatusCode}"
            is LunaError.LunaUnexpectedHttpError -> "LunaUnexpectedError ${lunaError.httpStatusCode}"
        }
    }
}
