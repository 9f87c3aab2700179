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
import io.reactivex.Observable as t

class ConfigCacheImpl(
    private val lunaSDK: LunaLauncher,
    persistentDataSourceProvider: PreferenceStoreProvider,
    navigationConfigMapper: DynamicMenuMapper,
    private val localConfigDataSource: ConfigProvider,
) : ConfigCache {
    /**
     * All values of this cache live in the preference store named "config", under KEY_CONFIG.
     */
    private val persistentDataSource = persistentDataSourceProvider["config"]

    private val navigationConfigMapper = navigationConfigMapper

    override var customConfig: CustomConfig? = null
        private set
    override var featuresConfig: FeaturesConfig? = null
        private set
    override var eventsConfig: EventsConfig? = null
        private set
    override var authenticationConfig: AuthenticationConfig? = null
        private set
    override var navigationConfig: NavigationConfig? = null
        private set
    override var accountConfig: AccountConfig? = null
        private set
    override var versions: Versions? = null
        private set
    override var aliasListConfig: AliasListConfig? = null
        private set
    override var userTermsConfig: UserTermsConfig? = null
        private set

    private val configSubject = io.reactivex.subjects.BehaviorSubject.create<Unit>()
    val configObservable: t<Unit> = configSubject

    /**
     * Returns null when nothing has been saved yet; a stored string that no longer matches the
     * Config serializer makes decoding throw.
     */
    override suspend fun getConfig(): Config? {
        val json = persistentDataSource.getString<String>(KEY_CONFIG).g()
        return json?.let {
            return@let asDefaultJson(kotlinx.serialization.json.a.d).decodeFromString(Config.serializer(), it)
        }
    }

    /**
     * The JSON is persisted before the in-memory fields are updated, so a later getConfig sees
     * this config even if updating fails.
     */
    override suspend fun saveConfig(config: Config) {
        val json: String = asDefaultJson(kotlinx.serialization.json.a.d).encodeToString(Config.serializer(), config)
        persistentDataSource.putString(KEY_CONFIG, json)
        updateFromConfig(config)
    }

    /**
     * Fields are only overwritten when the new value is non-null, so a section missing from a
     * newer config keeps its previous value. Versions and aliasListConfig are the exceptions and
     * are always replaced.
     */
    fun updateFromConfig(config: Config) {
        customConfig = config.d()
        // With no custom config, none of the sections below change, but the alias list is still
        // replaced and subscribers are still notified.
        customConfig
            ?.let { customConfig ->
                customConfig.f()
                    ?.let { featuresConfig = it }

                customConfig.e()
                    ?.let { eventsConfig = it }

                customConfig.d()
                    ?.let { authenticationConfig = it }

                customConfig.h()
                    ?.let { navigationConfig = it }
                // The navigation title is set even when the navigation section is null; the mapper
                // receives the null.
                lunaSDK.sessionFeature.setNavigation(
                    navigationConfigMapper.getNavigationTitle(
                        nav = customConfig.h(),
                        localConfigDataSource = localConfigDataSource
                    )
                )

                customConfig.f()
                    ?.taxonomyIdentifiers
                    ?.a()
                    ?.let { JipChannel.setChannelName(it) }

                customConfig.c()
                    ?.let { accountConfig = it }

                customConfig.i()
                    ?.let { userTermsConfig = it }

                // A missing versions section becomes empty keys instead of keeping the old value,
                // so readers never see a stale one.
                versions = customConfig.j() ?: Versions(keyLiveEnglish = "", config = "")
            }
        aliasListConfig = config.c()

        // Emitted on every update, including ones that changed nothing, so subscribers should
        // treat it as "reread the fields".
        configSubject.onNext(Unit)
    }

    companion object {
        const val KEY_CONFIG = "config_json"
    }
}
