/*
 * Two data-free profile states, idle and empty, each a singleton object.
 */
package com.veltavo.plus.presentation.states

sealed class SimpleState {
    object ProfileIdle : SimpleState()
    object ProfileEmpty : SimpleState()
}
