/*
 * Three stateless load states; a when over them needs no else branch.
 */
package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Represents a load state.
 */
sealed class LoadState {

    object Empty : LoadState()

    object Loading : LoadState()

    object Failed : LoadState()
}
