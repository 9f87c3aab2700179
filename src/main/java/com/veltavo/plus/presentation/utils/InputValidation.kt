package com.veltavo.plus.presentation.utils

/**
 * The rules a form field's text is checked against before it is used.
 */
object InputValidation {
    interface ProfileNameValidation {
        fun isValid(input: String): Boolean
    }
}
