/*
 * Sealed choice between two navigation targets, account settings and sign-in, neither taking
 * arguments.
 */
package com.veltavo.plus.presentation.models.account

sealed class AccountNavigation {
    object ShowAccountSettings : AccountNavigation()

    object ShowSignIn : AccountNavigation()
}
