/*
 * Carries the privacy policy and terms of use values, and each defaults to an empty string.
 */
package com.veltavo.plus.domain.usecases

data class AuthConfig(val privacyPolicy: String = "", val termsOfUse: String = "")
