/*
 * Supplies a device identifier: on first access it reads the stored value, or generates and stores
 * one if absent. Later calls reuse that same DeviceId.
 */
package com.permutive.android.engine

import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore

internal class DeviceIdProvider(
    repository: PersistentValueStore<String>,
    deviceIdGeneratorFunc: () -> String
) : EngineHandleProvider {

    /**
     * Kotlin's default lazy is synchronized, so one instance runs this block at most once.
     */
    private val lazyDeviceId: Lazy<DeviceId> = lazy {
        repository.get().toOption().fold({
            val new = deviceIdGeneratorFunc()
            repository.store(new)
            DeviceId(new)
        }, {
            DeviceId(it)
        })
    }

    override fun getEngine() = lazyDeviceId.value
}
