/*
 * Sealed effect type with one object case, NoAction, which carries no data.
 */
package com.veltavo.plus.presentation.models

sealed class SubscriptionEffect {
    object NoAction : SubscriptionEffect()
}
