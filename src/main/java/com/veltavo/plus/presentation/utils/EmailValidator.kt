package com.veltavo.plus.presentation.utils

import com.veltavo.plus.presentation.utils.InputValidation.ProfileNameValidation

/**
 * Accepts a well-formed e-mail address, as [Validator.ProfileNameValidation.isValidEmail] decides.
 */
object EmailValidator : ProfileNameValidation {
    override fun isValid(input: String): Boolean = Validator.isValidEmail(input)
}
