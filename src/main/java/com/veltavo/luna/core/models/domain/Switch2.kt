/*
 * Two-state switch as sealed singletons; isOn is simply not Off.
 */
package com.veltavo.luna.core.models.domain

sealed class Switch2 {
    object On : Switch2()
    object Off : Switch2()

    fun isOn(): Boolean {
        return !isOff()
    }

    fun isOff(): Boolean {
        return this == Off
    }
}
