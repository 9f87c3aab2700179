/*
 * Reports a back state, handled or unhandled, which back interceptors are matched against.
 */
package com.veltavo.luna.features.navigation.back

interface ActivityBackSource {
    sealed class BackState {
        object BackHandled : BackState()
        object BackUnhandled : BackState()
    }

    fun getBackState(): BackState
}
