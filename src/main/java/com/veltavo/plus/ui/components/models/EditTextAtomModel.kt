/*
 * Describes a text input: a hint, callbacks for text changes and submit, and an optional RxJava
 * Subject for typed text. Only onTextSubmit is required, and onTextChange is a var that may be set
 * after construction.
 */
package com.veltavo.plus.ui.components.models

class EditTextAtomModel(
    val hint: String? = null,
    var onTextChange: ((text: CharSequence) -> Unit)? = null,
    val onTextChangeBefore: ((text: CharSequence) -> Unit)? = null,
    val onTextSubmit: () -> Unit,
    val textInputSubject: io.reactivex.subjects.Subject<String>? = null,
) {

    /**
     * Callbacks are compared through the function objects' own equals, so a model rebuilt with a
     * new lambda instance does not equal the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTextAtomModel) return false
        if (hint != other.hint) return false
        if (onTextChange != other.onTextChange) return false
        if (onTextChangeBefore != other.onTextChangeBefore) return false
        if (onTextSubmit != other.onTextSubmit) return false
        if (textInputSubject != other.textInputSubject) return false
        return true
    }

    /**
     * Assigning onTextChange changes the hash as well as equality.
     */
    override fun hashCode(): Int {
        var result = hint?.hashCode() ?: 0
        result = 31 * result + (onTextChange?.hashCode() ?: 0)
        result = 31 * result + (onTextChangeBefore?.hashCode() ?: 0)
        result = 31 * result + onTextSubmit.hashCode()
        result = 31 * result + (textInputSubject?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditTextAtomModel(hint=$hint, onTextChange=$onTextChange, onTextChangeBefore=$onTextChangeBefore, onTextSubmit=$onTextSubmit, textInputSubject=$textInputSubject)"
    }
}
