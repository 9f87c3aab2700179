/*
 * Purchase record: provider, token and appId are required, nullable arguments.
 */
package com.veltavo.sonicclient.model

data class SInAppPurchase(
    val provider: String?,
    val token: String?,
    val appId: String?,
    val providerSpecificData: SProviderSpecificData? = null
)
