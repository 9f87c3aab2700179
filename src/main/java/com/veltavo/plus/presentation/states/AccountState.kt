/*
 * Models account state; its only case records whether the subscription is valid.
 */
package com.veltavo.plus.presentation.states

sealed class AccountState {

    data class CreatedAccount (
        val hasValidSubscription: Boolean
    ) : AccountState()

}
