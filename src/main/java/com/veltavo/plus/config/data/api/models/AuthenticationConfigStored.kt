/*
 * Wraps optional redirect settings; the field may be null.
 */
package com.veltavo.plus.config.data.api.models

data class AuthenticationConfigStored(
    val redirects: RedirectConfigStored?
)
