/*
 * Persists a list of PartnerAttributes as one object under a fixed key and reads it back, treating
 * an absent entry as an empty list.
 */
package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.google.gson.reflect.TypeToken

class PartnerAttributesStore(
    private val lunaPersistentStore: LunaPersistentStore
) {
    fun clearPartnerAttributes() {
        lunaPersistentStore.remove(PARTNER_ATTRIBUTES_KEY)
    }

    fun getPartnerAttributes(): List<PartnerAttributes> {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain List
        // class would lose at runtime.
        val type = object : TypeToken<List<PartnerAttributes>>() {}.type
        return lunaPersistentStore.getObject<List<PartnerAttributes>>(PARTNER_ATTRIBUTES_KEY, type)
            ?: emptyList()
    }

    fun setPartnerAttributes(value: List<PartnerAttributes>) {
        // An empty list removes the key instead of being stored, so both cases read back as
        // emptyList.
        if (value.isEmpty()) { clearPartnerAttributes() }
        else { lunaPersistentStore.putObject(PARTNER_ATTRIBUTES_KEY, value) }
    }

    companion object {
        private const val PARTNER_ATTRIBUTES_KEY = "PARTNER_ATTRIBUTES_KEY"
    }
}
