/*
 * Picks production or staging client and app ids by checking whether the Luna realm URL contains
 * "prod", and reuses the client id as the site key. The environment is checked again on every
 * call, so the ids follow the current realm.
 */
package com.veltavo.plus.presentation.utils

import com.veltavo.luna.LunaLauncher

class ArkoseSiteKeyProvider(private val lunaSDK: LunaLauncher) {

    fun getClientId() = when {
        isProdEnvironment() -> PROD_CLIENT_ID
        else -> STAGING_CLIENT_ID
    }

    /** The site key the Arkose challenge and the requests behind it name: this client's id. */
    fun getSiteKey() = getClientId()

    fun getAppId() = when {
        isProdEnvironment() -> PROD_APP_ID
        else -> STAGING_APP_ID
    }

    /**
     * A missing realm or URL counts as staging, because the null chain falls back to false.
     */
    private fun isProdEnvironment() = lunaSDK.getRealmArgs()?.url?.contains("prod") ?: false

    companion object {
        private const val PROD_CLIENT_ID = "YOUR_PROD_CLIENT_ID"
        private const val STAGING_CLIENT_ID = "YOUR_STAGING_CLIENT_ID"
        private const val PROD_APP_ID = "YOUR_PROD_APP_ID"
        private const val STAGING_APP_ID = "YOUR_STAGING_APP_ID"
    }
}
