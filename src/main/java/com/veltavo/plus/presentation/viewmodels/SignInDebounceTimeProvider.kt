/*
 * Bundles two overridable Long delays for sign-in input, defaulting to 1500 and 500.
 */
package com.veltavo.plus.presentation.viewmodels

data class SignInDebounceTimeProvider(
    val textInputInlineErrorDelay: Long = 1500L,
    val provideFormValidationDelay: Long = 500L,
)
