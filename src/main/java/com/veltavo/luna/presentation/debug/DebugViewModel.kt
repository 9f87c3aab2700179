/*
 * Backs a debug setup screen by seeding LiveData fields from LunaConfigDataStore, validating the
 * connection form and, on a valid connect, running logout, SDK initialization, debug-data clearing
 * and config loading in strict sequence before launching the SDK activity. The initialized flag
 * and the loading and button LiveData are shared between connect and the two showSetup helpers, so
 * a second connect is ignored while a chain is running. Other methods write flags straight to the
 * data store, track server selection, open pages through NavigationFeature or toggle
 * picture-in-picture.
 */
package com.veltavo.luna.presentation.debug

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.R
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.domain.usecases.pictureinpicture.IsPipEnabledUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.PipEnterUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.PipExitUseCase
import com.veltavo.luna.domain.usecases.user.LogoutUserUseCase
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable

internal class DebugViewModel(
    private val navigationFeature: NavigationFeature,
    private val clearUserDataUseCase: LogoutUserUseCase,
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val lunaSDK: LunaLauncher = LunaLauncher(),
    private val lunaConfigBridge: DebugDataCleaner,
    private val isPictureInPictureEnabled: IsPipEnabledUseCase,
    private val enablePictureInPicture: PipEnterUseCase,
    private val disablePictureInPicture: PipExitUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val localConfigDataSource: ConfigProvider
) : ViewModel() {

    /**
     * Reads the store's forceArkoseChallenge flag on every access, so it reflects setDebugMode at
     * once.
     */
    val isStoreReady: Boolean
        get() = lunaConfigurationDataStore.forceArkoseChallenge

    /**
     * True from the moment the connect chain is subscribed until it completes or fails, which
     * blocks connect from starting another chain.
     */
    private var initialized: Boolean = false

    /**
     * Reads the uat flag on every access; it is the value passed as isUat in connect and written
     * by setFeatureFlag.
     */
    val isSdkConfigured: Boolean
        get() = lunaConfigurationDataStore.uat

    val isPictureInPictureOn: Boolean
        get() = isPictureInPictureEnabled.isPipEnabled()

    /**
     * Holds only the latest connect chain, so that onCleared can dispose it.
     */
    private var subscription: Disposable? = null

    /**
     * Each of these is seeded once from the data store at construction, and later changes to the
     * store do not reach them.
     */
    val configRealm: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.name)

    internal val configSite: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.realm)
    val selectedBrand: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.site)
    val serverSelection: MutableLiveData<Int> =
        MutableLiveData(lunaConfigurationDataStore.buttonIndex)
    val selectedSite: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.url)
    val serverUrl: MutableLiveData<String> =
        MutableLiveData(
            lunaConfigurationDataStore.customUrl
        )
    val configBrandName: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.brandId)
    val configSiteName: MutableLiveData<String> =
        MutableLiveData(lunaConfigurationDataStore.appName)
    val defaultBrand: MutableLiveData<String> = MutableLiveData(
        lunaConfigurationDataStore.homeTerritoryHint
    )
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val sdkReady: MutableLiveData<Boolean> = MutableLiveData()
    val buttonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val pageListValid: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String?> = MutableLiveData()

    val configError: MutableLiveData<Int> = MutableLiveData()
    val realmError: MutableLiveData<Int> = MutableLiveData()
    val urlError: MutableLiveData<Int> = MutableLiveData()
    val appNameError: MutableLiveData<Int> = MutableLiveData()
    val brandIdError: MutableLiveData<Int> = MutableLiveData()
    val defaultConfig = localConfigDataSource.getConfig()

    /**
     * The production URL comes first and the test URL second, both taken from the local config.
     */
    var presets: List<String> = listOf(defaultConfig.prodUrl, defaultConfig.testUrl)
    /**
     * Assigning realms also publishes to pictureInPictureState whether the new array is non-empty.
     */
    var realms: Array<String> = arrayOf()
        set(value) {
            pictureInPictureState.value = value.isNotEmpty()
            field = value
        }
    var sites: Array<String> = arrayOf()
    var brands: Array<String> = arrayOf()

    val pictureInPictureState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A null context yields an empty array, and pageListValid then becomes false.
     */
    fun loadPageNames(context: Context?): Array<String> {
        val pageNames = context?.resources?.getStringArray(R.array.page_names) ?: arrayOf()
        pageListValid.value = pageNames.isNotEmpty()
        return pageNames
    }

    /**
     * Returns true when the value is blank, so "  " sets validation_required and "a" sets
     * validation_ok.
     */
    private fun validateField(value: String, error: MutableLiveData<Int>): Boolean {
        val isBlank = value.isBlank()
        error.value = if (isBlank) R.string.validation_required else R.string.validation_ok
        return isBlank
    }

    /**
     * Runs from doFinally, so it clears initialized after success, error or disposal and allows
     * connect to run again.
     */
    private fun showSetupIdle() {
        loadingVisibility.value = View.GONE
        buttonEnabled.value = true
        initialized = false
    }

    private fun showSetupDone() {
        loadingVisibility.value = View.VISIBLE
        buttonEnabled.value = false
        sdkReady.value = false
        initialized = true
    }

    /**
     * Blank paths are ignored, and a leading slash is added when it is missing, so "home" opens
     * "/home" and "/home" stays unchanged.
     */
    fun navigateToPage(pagePath: String) {
        if (pagePath.isBlank()) return
        val fixedPagePath =
            if (pagePath.first() != '/') "/$pagePath" else pagePath
        navigationFeature.openPage(
            PageLoadRequest(targetPage = fixedPagePath, pageLoadRequestContext = ItemClick.EmptyClickTwo)
        )
    }

    fun connect(context: Context?, config: String, realm: String, site: String, url: String, brandId: String, appName: String, homeTerritoryHint: String) {
        validateField(config, configError)
        validateField(realm, realmError)
        validateField(url, urlError)
        validateField(appName, appNameError)
        validateField(brandId, brandIdError)

        // Computed separately so that all five error fields are updated above; site and
        // homeTerritoryHint are never required.
        val invalid = listOf(config, realm, url, appName, brandId).any { it.isBlank() }

        if (invalid.not() && !initialized) {
            val launchArgs = LunaLauncher.LaunchArgs.Realm(
                url = url,
                realm = realm,
                configName = config,
                clientId = lunaConfigurationDataStore.clientId,
                appName = appName,
                appVersionName = lunaConfigurationDataStore.versionName,
                product = site,
                brandId = brandId,
                homeTerritoryHint = homeTerritoryHint,
                isUat = lunaConfigurationDataStore.uat
            )

            // Each step is wrapped in defer so it is built only after the previous one completes,
            // and an error stops the rest of the chain. Work runs on the io scheduler, and results
            // come back on the main thread, where errorMessage is set or the activity is launched
            // if a context was given.
            subscription = clearUserDataUseCase.logout()
                .concatWith(Completable.defer { startSdk(launchArgs) })
                .concatWith(Completable.defer { initConfigBridge() })
                .concatWith(Completable.defer { fetchBrandConfig() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showSetupDone() }
                .doFinally { showSetupIdle() }
                .subscribe(
                    { context?.let { lunaSDK.launchActivity(it) } },
                    { errorMessage.value = it.message }
                )
        }
    }

    fun setFeatureFlag(enabled: Boolean) {
        lunaConfigurationDataStore.uat = enabled
    }

    fun setDebugMode(enabled: Boolean) {
        lunaConfigurationDataStore.forceArkoseChallenge = enabled
    }

    fun setServer(position: Int, url: String) {
        serverSelection.value = position
        serverUrl.value = url
    }

    /**
     * Always selects position 3, whatever the previous selection was.
     */
    fun setCustomServer(value: String) {
        serverSelection.value = 3
        serverUrl.value = value
    }

    fun togglePictureInPicture(enable: Boolean) {
        if (enable) {
            enablePictureInPicture.enterPip()
        } else {
            disablePictureInPicture.exitPip()
        }
    }

    /**
     * Called inside defer, so initialization starts only after logout has completed.
     */
    private fun startSdk(realm: LunaLauncher.LaunchArgs.Realm) = lunaSDK.initialize(realm)

    /**
     * Runs clearDebugData in a coroutine on the io dispatcher and completes when that call
     * returns.
     */
    private fun initConfigBridge(): Completable =
        rxCompletable(dispatcherProvider.io) { lunaConfigBridge.clearDebugData() }

    private fun fetchBrandConfig(): Completable = lunaSDK.sessionFeature.loadConfigCompletable()

    /**
     * The index found in realms is also used for sites and brands, so the three arrays must be
     * parallel.
     */
    fun selectRealm(item: String) {
        val index = realms.indexOf(item)
        selectedSite.value = sites[index]
        selectedBrand.value = brands[index]
    }

    /**
     * Disposing the chain stops any remaining steps after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
    }
}
