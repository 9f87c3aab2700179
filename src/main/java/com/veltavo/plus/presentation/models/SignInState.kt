/*
 * Optional validation messages for the email and password fields, both null by default.
 */
package com.veltavo.plus.presentation.models

data class SignInState(
    val emailError: String? = null,
    val passwordError: String? = null,
)
