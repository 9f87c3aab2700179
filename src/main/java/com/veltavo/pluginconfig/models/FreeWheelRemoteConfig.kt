/*
 * Holds server settings plus a list of request parameters, and offers three computed lookups that
 * each return the first parameter whose type matches. Each getter rescans the list on every
 * access, so nothing is cached.
 */
package com.veltavo.pluginconfig.models

data class FreeWheelRemoteConfig(
    val networkId: Int,
    val serverUrl: String,
    val profileId: String,
    val requestParameters: List<RequestParameter>,
) {
    /**
     * Returns the earliest match in list order, so later entries of the same type are ignored. An
     * empty list or no match gives null.
     */
    val vodAttribute: RequestParameter?
        get() {
            requestParameters.forEach {
                if (it.isVod()) {
                    return it
                }
            }
            return null
        }

    val simulcastAttribute: RequestParameter?
        get() {
            requestParameters.forEach {
                if (it.isSimulcast()) {
                    return it
                }
            }
            return null
        }

    val liveAttribute: RequestParameter?
        get() {
            requestParameters.forEach {
                if (it.isLive()) {
                    return it
                }
            }
            return null
        }
}
