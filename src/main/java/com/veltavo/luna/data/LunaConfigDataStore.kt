/*
 * Exposes Luna configuration values as properties that read and write straight through to
 * LunaPersistentStore on every access, with no in-memory copy. Each property maps to one fixed key
 * from the companion object, and a missing entry reads back as an empty string, false or 0. Reads
 * and writes run synchronously on the caller's thread, and LunaRepository switches to an io
 * dispatcher around some of these accesses.
 */
package com.veltavo.luna.data

import com.veltavo.luna.features.persistence.LunaPersistentStore

class LunaConfigDataStore(
    private val lunaPersistentStore: LunaPersistentStore,
) {

    /**
     * Stored under a key named siteIdKey rather than the lunaConfig prefix used by most entries;
     * renaming the constant would leave earlier saved values unreadable.
     */
    var siteId: String
        get() {
            return lunaPersistentStore.getString(siteIdKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(siteIdKey, value)
        }

    /**
     * Both flags default to false when never written, so a fresh install reads them as off.
     */
    var uat: Boolean
        get() {
            return lunaPersistentStore.getBoolean(uatKey, false)
        }
        set(value) {
            lunaPersistentStore.putBoolean(uatKey, value)
        }

    var forceArkoseChallenge: Boolean
        get() {
            return lunaPersistentStore.getBoolean(forceArkoseChallengeKey, false)
        }
        set(value) {
            lunaPersistentStore.putBoolean(forceArkoseChallengeKey, value)
        }

    /**
     * LunaRepository writes session tokens into this entry and reads them back from it as the
     * refresh token.
     */
    var homeTerritoryHint: String
        get() {
            return lunaPersistentStore.getString(homeTerritoryKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(homeTerritoryKey, value)
        }

    var appName: String
        get() {
            return lunaPersistentStore.getString(appNameKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(appNameKey, value)
        }

    var brandId: String
        get() {
            return lunaPersistentStore.getString(brandIdKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(brandIdKey, value)
        }

    /**
     * Has no setter, so this class only reads it, and an absent key yields 0.
     */
    val buttonIndex: Int
        get() {
            return lunaPersistentStore.getInt(buttonIndexKey, 0)
        }

    var clientId: String
        get() {
            return lunaPersistentStore.getString(clientIdKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(clientIdKey, value)
        }

    /**
     * Also read-only here; an absent key yields an empty string, which callers cannot tell apart
     * from a saved empty value.
     */
    val customUrl: String
        get() {
            return lunaPersistentStore.getString(customUrlKey, "")
        }

    var name: String
        get() {
            return lunaPersistentStore.getString(nameKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(nameKey, value)
        }

    var realm: String
        get() {
            return lunaPersistentStore.getString(realmKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(realmKey, value)
        }

    var site: String
        get() {
            return lunaPersistentStore.getString(siteKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(siteKey, value)
        }

    var url: String
        get() {
            return lunaPersistentStore.getString(urlKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(urlKey, value)
        }

    var versionName: String
        get() {
            return lunaPersistentStore.getString(versionNameKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(versionNameKey, value)
        }

    /**
     * LunaRepository.fetchToken reads this directly on the caller's context, without a dispatcher
     * switch.
     */
    var mainTerritoryCode: String
        get() {
            return lunaPersistentStore.getString(mainTerritoryKey, "")
        }
        set(value) {
            lunaPersistentStore.putString(mainTerritoryKey, value)
        }

    /**
     * These key strings are the persisted identifiers, so changing any value makes previously
     * stored data for that property read back as its default.
     */
    companion object {
        private const val uatKey: String = "uat"
        private const val forceArkoseChallengeKey: String = "forceArkoseChallenge"
        private const val appNameKey: String = "lunaConfigAppName"
        private const val brandIdKey: String = "lunaConfigBrandId"
        private const val buttonIndexKey: String = "lunaConfigButtonIndex"
        private const val clientIdKey: String = "lunaConfigClientId"
        private const val customUrlKey: String = "lunaConfigCustomUrl"
        private const val nameKey: String = "lunaConfigName"
        private const val realmKey: String = "lunaConfigRealm"
        private const val siteKey: String = "lunaConfigSite"
        private const val siteIdKey: String = "siteIdKey"
        private const val urlKey: String = "lunaConfigUrl"
        private const val versionNameKey: String = "lunaConfigVersionName"
        private const val homeTerritoryKey: String = "homeTerritoryHint"
        private const val mainTerritoryKey: String = "mainTerritoryCode"
    }
}
