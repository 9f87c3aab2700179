/*
 * Drives the settings screen: its menu list state, a build label, and article text loaded on
 * demand. Construction starts collecting login state on the io dispatcher, tries to emit a first
 * menu item, and sets the version label. When logged out, the full provider list is published as
 * ItemsLoaded. When logged in, the current profile is fetched, and an age-restricted profile gets
 * only About, Help, Debug and Legal items, published as ItemsRefreshed. loadArticleForAlias
 * resolves an alias, awaits the article, and posts either formatted HTML or an error code.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.auth.domain.ObserveUserUseCase
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.domain.model.ProfileState
import com.veltavo.plus.domain.usecases.ProfileIdUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.MenuListItem
import com.veltavo.plus.presentation.ModelListProvider
import com.veltavo.plus.presentation.model.ProfileListState
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.utils.HtmlTextFormatter
import com.veltavo.plus.utils.BuildInfo
import com.veltavo.plus.utils.subscribeSingleDefault
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class SettingsViewModel(
    private val lunaSDK: LunaLauncher,
    private val buildConfigProvider: BuildInfo,
    analyticsService: CompositeAnalyticsTracker,
    private val observeUserLoginState: ObserveUserUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private var settingsMenuListProvider: ModelListProvider,
    private val accountArticleAliasUseCase: ProfileIdUseCase,
    private val profileUseCase: LunaProfileDataSource,
) : AnalyticsViewModel(analyticsService) {

    private val _settingsMenuList: SingleEventLiveData<MenuListItem> = SingleEventLiveData()
    val settingsMenuList: LiveData<MenuListItem>
        get() = _settingsMenuList
    private val _errorCodeEvent: MutableLiveData<OneShotEvent<Int?>> = MutableLiveData<OneShotEvent<Int?>>()
    val errorCodeEvent: LiveData<OneShotEvent<Int?>>
        get() = _errorCodeEvent
    private val _messageEvent: MutableLiveData<OneShotEvent<String>> = MutableLiveData<OneShotEvent<String>>()
    val messageEvent: LiveData<OneShotEvent<String>>
        get() = _messageEvent
    /**
     * Copy of the list most recently pushed to _state, replaced by both observeLoginState and
     * observeProfileMenu.
     */
    private var menuItems = mutableListOf<MenuListItem>()
    private val _userMessage: MutableLiveData<String> = MutableLiveData()
    val userMessage: LiveData<String>
        get() = _userMessage
    private val _state: MutableStateFlow<ProfileListState> = MutableStateFlow(ProfileListState.ProfileListEmpty)
    val state: Flow<ProfileListState> = _state

    init {
        observeLoginState()
        // menuItems starts empty and is filled only by the coroutine launched just before. This
        // emits only if that coroutine has already replaced the list.
        emitInitialMenu()
        _userMessage.value = buildVersionLabel()
    }

    fun loadArticleForAlias(alias: ProfileState) {
        viewModelScope.launch(dispatcherProvider.io) {
            val articleAlias = accountArticleAliasUseCase.execute(alias)
            // Failures from getArticle or await go to handleError instead of escaping the
            // coroutine. The execute call above sits outside runCatching.
            runCatching {
                lunaSDK.copyFeature.getArticle(articleAlias).await()
            }.onFailure { error ->
                Timber.e(error)
                handleError(error)
            }.onSuccess { response ->
                val articleBody = processArticleBody(
                    response.richTextHtml.toString(),
                    alias,
                )
                // Posted, as this runs on the io dispatcher.
                _messageEvent.postValue(OneShotEvent(articleBody))
            }
        }
    }

    fun handleError(error: Throwable) {
        // Only a LunaError supplies a status code. For example, a LunaError carrying 404 posts
        // OneShotEvent(404), while any other throwable posts null itself, not an event.
        _errorCodeEvent.postValue(if (error is LunaError) {
            OneShotEvent(error.httpStatusCode)
        } else {
            null
        })
    }

    private fun observeLoginState() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Every login-state emission rebuilds the menu state, so the latest Off or On result
            // wins.
            observeUserLoginState().collect { loginState ->
                when (loginState) {
                    is Switch.Off -> {
                        menuItems = settingsMenuListProvider.models.toMutableList()
                        // _state is a MutableStateFlow, so its value can be set from the io
                        // dispatcher, whereas LiveData would need postValue.
                        _state.value = ProfileListState.ItemsLoaded(settingsMenuListProvider.models)
                    }

                    is Switch.On -> {
                        // Each On emission starts a new current-profile request whose subscription
                        // is added to disposables.
                        observeProfileMenu()
                    }
                }
            }
        }
    }

    fun setMenuList(menuList: MenuListItem) {
        _settingsMenuList.value = menuList
    }

    private fun observeProfileMenu() {
        val observeProfileUseCase = profileUseCase.getCurrentProfile()

        observeProfileUseCase.subscribeSingleDefault(
            onSuccess = {
                if (it.isAgeRestricted == true) {
                    val increasePrivacyItems = mutableListOf<MenuListItem>()
                    // Provider order is kept. For example, if five models include only a HelpItem
                    // and a LegalItem from the matched types, exactly those two are published.
                    settingsMenuListProvider.models.forEach { menuItem ->
                        if (menuItem is MenuListItem.AboutItem ||
                            menuItem is MenuListItem.HelpItem ||
                            menuItem is MenuListItem.DebugItem ||
                            menuItem is MenuListItem.LegalItem
                        ) {
                            increasePrivacyItems.add(menuItem)
                        }
                    }
                    menuItems = increasePrivacyItems
                    _state.value = ProfileListState.ItemsRefreshed(menuItems)
                } else {
                    menuItems = settingsMenuListProvider.models.toMutableList()
                    _state.value = ProfileListState.ItemsLoaded(settingsMenuListProvider.models)
                }
            },
            onError = {
                Timber.e(it)
            },
        ).addTo(disposables)
    }

    private fun emitInitialMenu() {
        // Guards first(), which throws on an empty list.
        if (menuItems.isNotEmpty()) {
            _settingsMenuList.value = menuItems.first()
        }
    }

    private fun processArticleBody(
        response: String,
        profileState: ProfileState,
    ): String {
        // Strips the data-class toString wrapper left by richTextHtml.toString(). For example,
        // "[ArticleBodyRichText(richTextHtml=<p>Hi</p>)]" becomes "<p>Hi</p>". Only the trailing
        // ")]" is removed; any inside the HTML is kept.
        val filteredResponse = response.removePrefix("[ArticleBodyRichText(richTextHtml=").removeSuffix(")]")
        // Link stripping runs on the output of wrapRichText, so it also covers anything the
        // wrapping adds.
        return with(HtmlTextFormatter) {
            val wrappedRichText = wrapRichText(filteredResponse, profileState)
            stripHrefLinks(wrappedRichText)
        }
    }

    private fun buildVersionLabel(): String {
        // show build number for non-release builds only
        val versionCode = if (buildConfigProvider.getBuildType() == BUILD_TYPE_RELEASE) {
            ""
        } else {
            " [${buildConfigProvider.getVersionCode()}]"
        }

        return buildConfigProvider.getVersionName() + versionCode
    }

    private companion object {
        /**
         * Compared with the build type by exact, case-sensitive string equality.
         */
        private const val BUILD_TYPE_RELEASE = "release"
    }
}
