/*
 * Wraps optional text as a ComponentModel. The text is null when omitted.
 */
package com.veltavo.plus.ui.components.models

public data class TextAtomModel(val text: String? = null) : ComponentModel()
