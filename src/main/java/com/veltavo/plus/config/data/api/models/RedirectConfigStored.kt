/*
 * Holds optional privacy policy and terms-of-use redirect strings.
 */
package com.veltavo.plus.config.data.api.models

data class RedirectConfigStored(val privacyPolicy: String?, val termsOfUse: String?)
