/*
 * Stores the remote Config as JSON in the "config" preference store and spreads its sections into
 * read-only properties. saveConfig writes the JSON, then calls updateFromConfig, which assigns
 * sections, pushes navigation titles to the Luna session feature, sets JipChannel.channelName and
 * signals configObservable last. getConfig only decodes the stored JSON and fills no properties,
 * so they stay null until updateFromConfig runs.
 */
package com.veltavo.plus.common.config.data.cache

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.common.config.data.repositories.network.mappers.DynamicMenuMapper
import com.veltavo.plus.common.jip.JipChannel
import com.veltavo.plus.common.network.json.asDefaultJson
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import io.reactivex.Observable

class ConfigCacheImpl(
    private val lunaSDK: LunaLauncher,
    persistentDataSourceProvider: PreferenceStoreProvider,
    navigationConfigMapper: DynamicMenuMapper,
    private val localConfigDataSource: ConfigProvider,
) : ConfigCache {
    /**
     * The whole Config lives under the single KEY_CONFIG entry of this store.
     */
    private val persistentDataSource = persistentDataSourceProvider["config"]

    private val navigationConfigMapper = navigationConfigMapper

    var customConfig: CustomConfig? = null
        private set
    var featuresConfig: FeaturesConfig? = null
        private set
    var eventsConfig: EventsConfig? = null
        private set
    var authenticationConfig: AuthenticationConfig? = null
        private set
    var navigationConfig: NavigationConfig? = null
        private set
    var accountConfig: AccountConfig? = null
        private set
    var versions: Versions? = null
        private set
    var aliasListConfig: AliasListConfig? = null
        private set
    var userTermsConfig: UserTermsConfig? = null
        private set

    /**
     * Carries no data; subscribers re-read the properties after each signal, and nothing is
     * emitted before the first update.
     */
    private val configSubject = io.reactivex.subjects.BehaviorSubject.create<Unit>()
    val configObservable: Observable<Unit> = configSubject

    override suspend fun getConfig(): Config? {
        // A missing entry returns null, while a stored but malformed string makes decodeFromString
        // throw out of this method.
        val json = persistentDataSource.getString(KEY_CONFIG).orNull()
        return json?.let {
            return@let kotlinx.serialization.json.Json.asDefaultJson().decodeFromString(Config.serializer(), it)
        }
    }

    override suspend fun saveConfig(config: Config) {
        val json: String = kotlinx.serialization.json.Json.asDefaultJson().encodeToString(Config.serializer(), config)
        persistentDataSource.putString(KEY_CONFIG, json)
        updateFromConfig(config)
    }

    fun updateFromConfig(config: Config) {
        customConfig = config.customConfig
        // Only non-null sections are assigned, so absent ones keep their previous values; a null
        // customConfig skips this whole block, including versions.
        customConfig
            ?.let { customConfig ->
                customConfig.features
                    ?.let { featuresConfig = it }

                customConfig.events
                    ?.let { eventsConfig = it }

                customConfig.authentication
                    ?.let { authenticationConfig = it }

                customConfig.navigation
                    ?.let { navigationConfig = it }
                // Runs even when navigation is null, handing null to the mapper together with the
                // local config.
                lunaSDK.sessionFeature.setBottomMenu(
                    navigationConfigMapper.getNavigationTitle(
                        config = customConfig.navigation,
                        localConfigDataSource = localConfigDataSource
                    )
                )

                // Sets a shared global, so the most recently applied config decides the channel
                // name.
                customConfig.features
                    ?.taxonomyIdentifiers
                    ?.jipChannelIdentifier
                    ?.let { JipChannel.channelName = it }

                customConfig.account
                    ?.let { accountConfig = it }

                customConfig.userTermsConfig
                    ?.let { userTermsConfig = it }

                // Unlike the other sections, versions is replaced on every update; a missing value
                // becomes a Versions with both fields empty.
                versions = customConfig.versions ?: Versions(minimumVersion = "", recommendedVersion = "")
            }
        // Assigned outside the customConfig block, so it becomes null whenever config.aliasList is
        // null.
        aliasListConfig = config.aliasList

        configSubject.onNext(Unit)
    }

    companion object {
        const val KEY_CONFIG = "config_json"
    }
}
