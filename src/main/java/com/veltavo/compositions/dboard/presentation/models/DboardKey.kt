package com.veltavo.compositions.dboard.presentation.models

internal sealed class DboardKey {
    /**
     * Data class equality also compares the two lambdas, so keys built with new lambda instances
     * are never equal.
     */
    data class Action(val type: DboardEvent, val span: Int, val isActionFocused: Boolean, val onFocusChange: (DboardKey, Boolean) -> Unit, val onClick: (DboardEvent) -> Unit) : DboardKey()

    /**
     * The name shadows kotlin.Char inside this file's scope.
     */
    data class Char(val value: String, val span: Int, val isCharFocused: Boolean, val onFocusChange: (DboardKey, Boolean) -> Unit, val onClick: (String) -> Unit) :
        DboardKey()
}
