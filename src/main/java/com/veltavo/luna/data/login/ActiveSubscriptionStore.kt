/*
 * Writes whether the user holds an active subscription as a boolean in LunaPersistentStore under
 * one fixed key; nothing in this class reads it back.
 */
package com.veltavo.luna.data.login

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.persistence.LunaPersistentStore

class ActiveSubscriptionStore(
    private val lunaPersistentStore: LunaPersistentStore,
    sonicRepository: SonicRepository
) {

    fun setActiveSubscription(active: Boolean) {
        lunaPersistentStore.putBoolean(HAS_ACTIVE_SUBSCRIPTION_KEY, active)
    }
    companion object {
        private const val HAS_ACTIVE_SUBSCRIPTION_KEY = "HAS_ACTIVE_SUBSCRIPTION"
    }
}
