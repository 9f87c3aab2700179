/*
 * Sealed set of account UI effects; only ShowIAPDisabled carries data, a region home page URL
 * string.
 */
package com.veltavo.plus.presentation.models.account

sealed class AccountEffect {
    object ShowLoading : AccountEffect()

    data class ShowIAPDisabled(
        val regionHomePageUrl: String
    ) : AccountEffect()

    object ShowDismiss : AccountEffect()

    object ShowRetry : AccountEffect()

    object ShowSuccess : AccountEffect()
}
