package com.veltavo.presenter

/**
 * Signals of the player presenter that carry no data: a control shown or hidden, a trigger fired.
 */
sealed class PlayerEvent {
    object GenericEvent : PlayerEvent()
}
