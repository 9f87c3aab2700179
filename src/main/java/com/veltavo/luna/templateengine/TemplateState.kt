/*
 * Closed set of state objects: NoneState, or an ActiveState that is BusyState or IdleState.
 */
package com.veltavo.luna.templateengine

sealed class TemplateState {
    sealed class ActiveState : TemplateState() {
        object BusyState : ActiveState()
        object IdleState : ActiveState()
    }

    object NoneState : TemplateState()
}
