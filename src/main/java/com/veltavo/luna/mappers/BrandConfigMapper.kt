/*
 * Builds a Realm launch configuration by copying a Brand's identity fields and pairing them with a
 * caller-supplied URL and realm name.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.LunaLauncher.LaunchArgs.Brand
import com.veltavo.luna.LunaLauncher.LaunchArgs.Realm

class BrandConfigMapper {
    /**
     * Only url and realm come from the arguments; every other Realm field is copied from brand
     * unchanged.
     */
    fun map(brand: Brand, url: String, realm: String): Realm =
        Realm(
            url = url,
            realm = realm,
            configName = brand.configName,
            clientId = brand.clientId,
            appName = brand.appName,
            appVersionName = brand.appVersionName,
            product = brand.product,
            deviceId = brand.deviceId,
            osName = brand.osName,
            userAgent = brand.userAgent,
            brandId = brand.brandId,
            homeTerritoryHint = brand.homeTerritoryHint
        )
}
