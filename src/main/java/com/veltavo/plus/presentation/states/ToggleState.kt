/*
 * Three data-free plan states, none, unavailable and pending, each a singleton object.
 */
package com.veltavo.plus.presentation.states

sealed class ToggleState {
    object PlanNone : ToggleState()
    object PlanUnavailable : ToggleState()
    object PlanPending : ToggleState()
}
