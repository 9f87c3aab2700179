/*
 * Maps an Arkose activity result onto three optional callbacks: success, error or cancel. A
 * ResultData carries the request code, result code and Intent. Results for another request code
 * are ignored. Success and error results must carry a string extra, or requireNotNull throws
 * IllegalArgumentException.
 */
package com.veltavo.luna.presentation.arkose

import android.content.Intent

object ArkoseResultHandler {

    data class ResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)

    fun handleResult(
        resultData: ResultData,
        requestCode: Int,
        onToken: ((token: String) -> Unit)?,
        onError: ((token: String) -> Unit)?,
        onCancel: (() -> Unit)?
    ) = with(resultData) {
        /**
         * A mismatched request code returns Unit without calling any callback.
         */
        if (this.requestCode != requestCode) return@with

        /**
         * Result codes other than 1000, 2000 and 3000 fall through silently.
         */
        when (resultCode) {
            // success
            1000 -> {
                val token = data?.getStringExtra("extra_token")
                // This throws even when onToken is null, so a missing extra fails regardless of
                // listeners.
                requireNotNull(token) { "Arkose activity was finished with success code however no token was attached to bundle" }
                onToken?.invoke(token)
            }
            // error
            3000 -> {
                val token = data?.getStringExtra("extra_error")
                requireNotNull(token) { "Arkose activity was finished with error code however no error message was attached to bundle" }
                onError?.invoke(token)
            }
            // cancelled
            2000 -> {
                onCancel?.invoke()
            }
        }
    }
}
