/*
 * Three consent states, decoded from integer status codes.
 */
package com.onetrust.otpublishers.headless.UI.DataModels

enum class ConsentStatus {
    Grant, Deny, NoToggle;

    companion object {
        fun fromInt(value: Int): ConsentStatus {
            // Anything but 0 or 1, such as -1, gives NoToggle.
            return when (value) {
                0 -> Deny
                1 -> Grant
                else -> NoToggle
            }
        }
    }
}
