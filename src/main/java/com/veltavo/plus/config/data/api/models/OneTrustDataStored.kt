/*
 * Immutable data class pairing a nullable domain ID with a nullable storage location.
 */
package com.veltavo.plus.config.data.api.models

data class OneTrustDataStored(
    val domainId: String?,
    val storageLocation: String?
)
