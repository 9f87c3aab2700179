/*
 * Lists the splash router's possible destinations as a closed set of singleton events.
 */
package com.veltavo.plus.splash.router.presentation.events

/**
 * Because the class is sealed and every case is an object, a when over an event can be exhaustive.
 */
sealed class RouterEvent {
    object Landing : RouterEvent()
    object Main : RouterEvent()
    object DefaultRoute : RouterEvent()
    object TerritorySelection : RouterEvent()
    object Paywall : RouterEvent()
    object CustomNavigation : RouterEvent()
    object Finish : RouterEvent()
}
