/*
 * A closed set of four singleton outcomes for a dialog step: not needed, confirmed, cancelled or
 * web error.
 */
package com.veltavo.luna.core.models.domain

sealed class DialogOutcome(name: String) {
    companion object

    object NotNeeded : DialogOutcome("NotNeeded")
    object UserConfirmed : DialogOutcome("UserConfirmed")
    object UserCancelled : DialogOutcome("UserCancelled")
    object WebError : DialogOutcome("WebError")
}
