/*
 * One on-screen key, either an action or a character, with its column span, focus flag and
 * callbacks for focus changes and presses.
 */
package com.veltavo.compositions.dboard.presentation.models

sealed class DboardKey {
    data class DboardKeyAction(val type: DboardEvent, val span: Int, val actionFocused: Boolean, val onFocusChanged: (DboardKey, Boolean) -> Unit, val onKeyPressed: (DboardEvent) -> Unit) : DboardKey()

    data class DboardKeyChar(val value: String, val span: Int, val charFocused: Boolean, val onFocusChanged: (DboardKey, Boolean) -> Unit, val onKeyPressed: (String) -> Unit) :
        DboardKey()
}
