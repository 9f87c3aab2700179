/*
 * A touch trigger or a key press with a duration.
 */
package com.veltavo.debugoverlay

public sealed class InputTrigger {
    public data class Touch(public val int: Int) : InputTrigger()
    public data class KeyPress(public val keyCode: Int, public val duration: Float) : InputTrigger()
}
