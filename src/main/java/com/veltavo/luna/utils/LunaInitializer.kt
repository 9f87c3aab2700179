package com.veltavo.luna.utils

import android.app.Application
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.data.login.PartnerAttributesStore
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.language.UserLanguageEnforcer
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.state.LunaStateUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.domain.usecases.user.UserIdUseCase
import com.veltavo.luna.features.localization.LanguagePersistence
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.veltavo.player.cast.interactor.CastInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A convenience class for initializing various aspects of lifecycle managed in the host app.
 * An example would be setting user language preference.
 */
internal class LunaInitializer(
    private val application: Application
) : KoinComponentBase {

    private val stateUseCase by inject<LunaStateUseCase>()

    private val persistence by inject<LunaPersistentStore>()

    private val loginUseCase by inject<GetUserStreamUseCase>()

    private val userUseCase by inject<UserIdUseCase>()

    private val languageUseCase by inject<UserLanguageEnforcer>()

    private val userProfileUseCase by inject<FetchAndStoreUserInformationUseCase>()

    private val sanityChecker by inject<LunaSanityChecker>()

    private val castInteractor by inject<CastInteractor>()

    private val loginDataSource by inject<PartnerAttributesStore>()

    private val localization by inject<LanguagePersistence>()

    /**
     * Registration order matters: the persistent store is registered before any stream subscribes,
     * and the lifecycle checker is added last so it only sees activities created after the streams
     * are wired.
     */
    fun initialize() {
        persistence.register()
        observeLoginAndProfileChanges()
        setupLunaInitHandler()
        application.registerActivityLifecycleCallbacks(sanityChecker)
    }

    // Ends any cast session and re-enforces the user language whenever the login state or the profile changes.
    private fun observeLoginAndProfileChanges() {
        // skip(1) drops the login state replayed on subscription, so only real login or logout
        // transitions reach the cast and language steps.
        val loginStateFlow = loginUseCase.observeUser().skip(1)
            .doOnNext { switch ->
                if (switch is Switch2.Off) {
                    // On logout the stored language is blanked, so the next enforcement starts
                    // without the previous user's preference.
                    localization.setLanguage("")
                }
            }
            .onErrorReturnItem(Switch2.Off)
            .map { }
        // Both streams are mapped to Unit so the merge only signals that something changed; the
        // login state itself is not needed downstream.
        val profileIdFlow = userUseCase.observeUserId().map { }

        // A login change and the profile id change it triggers usually arrive together; the 1000
        // ms debounce on the main thread collapses them into one cast check and one language
        // enforcement.
        Observable.merge(loginStateFlow, profileIdFlow)
            .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                // Only the debounced signal ends a cast session, so a burst of changes ends it at
                // most once.
                if (castInteractor.isConnected()) {
                    castInteractor.stop()
                }
            }
            .flatMapCompletable { languageUseCase.enforceUserLanguage().onErrorComplete() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("getLoginStateObservable() completed")
            }, {
                Timber.e(it)
            })
    }

    /**
     * This method sets up the initialization handler that runs every time there's a login or logout.
     */
    private fun setupLunaInitHandler() {
        // Each emission of resetLunaState restarts the login stream through switchMap, dropping
        // the previous subscription so a stale login stream never feeds the profile fetch.
        stateUseCase
            .resetLunaState() // Reset the state of Luna every time user logs in or out
            .switchMap {
                // Now switch to the stream that observes the user login state
                loginUseCase.observeUser()
            }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { loginState ->
                // if the user logged out, clear the login data
                if (loginState is Switch2.Off) {
                    // Partner attributes are cleared before the profile fetch, so the fetch after
                    // a logout never sees the old user's attributes.
                    loginDataSource.clearPartnerAttributes()
                }
                // fetch the user information on every login state change
                userProfileUseCase.fetchAndStoreUserInformation()
                    .onErrorComplete()
            }
            .subscribe({
                Timber.d("setupLunaInitHandler() completed")
            }, {
                Timber.e(it, "setupLunaInitHandler() thrown an error")
            })
    }
}
