/*
 * Reads the stored list of PartnerAttributes from LunaPersistentStore under one fixed key,
 * returning an empty list when the store yields null.
 */
package com.veltavo.luna.data.login

import com.veltavo.luna.core.models.data.PartnerAttributes
import com.google.gson.reflect.TypeToken
import com.veltavo.luna.features.persistence.LunaPersistentStore
import java.lang.reflect.Type

class PartnerAttributesPersistentDataSource(
    @JvmField val lunaPersistentStore: LunaPersistentStore
) {
    fun getAttributes(): List<PartnerAttributes> {
        // The anonymous Gson TypeToken subclass keeps the List element type at runtime, which a
        // plain class reference would lose to erasure.
        val listOfEntitlements: Type = object : TypeToken<List<PartnerAttributes>>() {}.type
        return lunaPersistentStore.getObject(
            "PARTNER_ATTRIBUTES_KEY",
            listOfEntitlements
        ) ?: emptyList()
    }
}
