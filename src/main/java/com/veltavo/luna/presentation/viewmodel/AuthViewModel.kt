/*
 * Backs a web login screen by exposing a loading flag, error text, a login state and a JavaScript
 * call that hands the stored token to the page. Errors go to one of two LiveData streams, chosen
 * by useSecondaryErrors. Path-based errors are dropped once injectTokenData has run.
 * authLaunchMode must be assigned before launchUrl or reportErrorIfPathMatches is used, because
 * reading it unset throws. HTTP auth requests are answered from username and password only when
 * both are non-blank.
 */
package com.veltavo.luna.presentation.viewmodel

import android.webkit.HttpAuthHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.utils.isNotNullOrBlank
import com.veltavo.luna.utils.isValidUrl
import com.veltavo.luna.utils.toLiveData
import timber.log.Timber

class AuthViewModel(
    observeUserLoginStateUseCase: GetUserStreamUseCase,
    private val getUserTokenUseCase: GetTokenUseCase,
    private val updateUserTokenUseCase: UpdateUserTokenUseCase,
    private val lunaPreferences: NavBarRepository,
    private val navigationFeature: NavigationFeature
) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    val loginState = MutableLiveData<CompletionState>()
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage
    private val _secondaryErrorMessage = MutableLiveData<String>()
    val secondaryErrorMessage: LiveData<String>
        get() = _secondaryErrorMessage
    private val _tokenScript = MutableLiveData<String>()
    val tokenScript: LiveData<String>
        get() = _tokenScript
    var useSecondaryErrors = false
    private var tokenSent = false
    /**
     * Computed once on first use, so username and password must be set before hasCredentials is
     * first called; later changes to them are not seen.
     */
    private val hasCredentialsLazy = lazy {
        username.isNotNullOrBlank() && password.isNotNullOrBlank()
    }
    var username: String? = null
    var password: String? = null

    lateinit var authLaunchMode: ScreenState
    /**
     * Each screen state reads a different stored preference value, and the mapping is fixed here.
     */
    val launchUrl: String
        get() {
            return when (authLaunchMode) {
                is ScreenState.Idle -> lunaPreferences.currentUrl
                is ScreenState.Loading -> lunaPreferences.currentTitle
                is ScreenState.Failed -> lunaPreferences.currentImage
            }
        }

    init {
        observeUserLoginStateUseCase.observeUser().toLiveData()
        // Loading stays true until injectTokenData clears it.
        _loading.value = true
    }

    /**
     * postValue lets callers on background threads report errors, and observers receive the value
     * on the main thread.
     */
    fun postErrorMessage(errorMsg: String?) {
        if (useSecondaryErrors) {
            _secondaryErrorMessage.postValue(errorMsg)
        } else {
            _errorMessage.postValue(errorMsg)
        }
    }

    fun reportError(errorType: String) {
        Timber.d(errorType)
        postErrorMessage(errorType)
    }

    fun openAliasPage(alias: String) {
        navigationFeature.openPage(
                PageLoadRequest(
                        targetPage = alias,
                        pageLoadedHookType = TemplateType.ALIAS,
                        pageLoadRequestContext = ItemClick.EmptyClickTwo
                )
        )
    }

    fun proceedWithCredentials(handler: HttpAuthHandler?) {
        // Without credentials the handler is neither proceeded nor cancelled.
        if (hasCredentials()) handler?.proceed(username, password)
    }

    fun saveToken(token: String) {
        updateUserTokenUseCase.updateUserToken(token)
        loginState.postValue(CompletionState.Loading)
    }

    fun reportErrorIfPathMatches(errorPath: String, errorType: String) {
        // For example, errorPath "/login" with a launchUrl containing "/login" reports errorType,
        // while an empty path never does.
        if (!tokenSent && errorPath.isNotEmpty() && launchUrl.contains(errorPath)) {
            reportError(errorType)
        }
    }

    fun injectTokenData() {
        tokenSent = true
        // Uses setValue, so this must run on the main thread.
        _loading.value = false
        val token = "'${getUserTokenUseCase.getToken()}'"
        val parentalLock = lunaPreferences.currentType.takeIf { it.isNotBlank() }?.let { "'$it'" }
        // With token abc and type kids this gives 'abc', 'kids'; a blank type leaves only 'abc'.
        val args = listOfNotNull(token, parentalLock).joinToString(", ")
        _tokenScript.value = String.format("javascript: window.embed__setTokenData(%s);", args)
    }

    fun validateUrl(urlStr: String) {
        // Any URL that is not a valid web URL is reported, with the URL itself as the error text.
        if (isValidUrl(urlStr).not()) {
            reportError(urlStr)
        }
    }

    fun hasCredentials() = hasCredentialsLazy.value

    companion object
}
