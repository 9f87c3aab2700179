/*
 * Static checks for form input, covering profile names, emails, passwords and arbitrary regexes,
 * kept in the companion object so callers need no instance. The email check adds domain rules on
 * top of the platform email pattern.
 */
package com.veltavo.plus.presentation.utils

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class Validator {

    companion object ProfileNameValidation {

        fun isValidProfileName(profileName: String): Boolean {
            // Allows at most 30 characters that are not all whitespace; for example "   " fails.
            return profileName.length <= 30 && profileName.isBlank() == false
        }

        fun isValidEmail(data: String): Boolean {
            val matcher = PatternsCompat.EMAIL_ADDRESS.matcher(data).matches()
            return if (matcher == false) return false else {
                val names: List<String> = data.substringAfter("@", "")
                    .substringAfter(".", "")
                    .split(".")
                val list = names.any { item -> matchesPattern(item) == false }.not()
                return if (list == false) false else matchesPattern(names.last(), "[a-zA-Z]{2,}")
            }
        }

        /**
         * Matches the given input with applied regex pattern.
         *
         * @param regex the regex pattern applied to the text
         * @param text the input text
         * @param withFallback returned when the pattern is blank or cannot be compiled.
         */
        fun matchesRegex(regex: String, text: String, withFallback: Boolean = true): Boolean {
            return when {
                regex.isNotBlank() -> try {
                    Pattern
                        .compile(regex)
                        .matcher(text)
                        .matches()
                } catch (e: PatternSyntaxException) {
                    withFallback
                }
                else -> withFallback
            }
        }

        private fun matchesPattern(
            text: String,
            pattern: String = "[a-zA-Z0-9]{2,}"
        ): Boolean {
            // The pattern is compiled on each call and must match the whole text.
            return Pattern
                .compile(pattern)
                .matcher(text)
                .matches()
        }

        fun isValidPassword(password: String): Boolean {
            // Each check is ANDed in, so all of them must hold: length 8 or more, a digit, an
            // upper-case letter and a lower-case letter; for example "abcdefg1" fails for lack of
            // upper case.
            var result = password.length >= 8
            result = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE).matcher(password).matches() && result
            result = Pattern.compile(".*[A-Z].*").matcher(password).matches() && result
            result = Pattern.compile(".*[a-z].*").matcher(password).matches() && result

            return result
        }
    }
}
