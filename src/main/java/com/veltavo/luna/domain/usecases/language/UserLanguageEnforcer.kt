package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.data.providers.LocaleProvider
import com.veltavo.luna.utils.AppRestarter
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.util.Locale

/**
 * Ensures that the user Locale (Android Language + Region) is used as the
 * user language.
 */
class UserLanguageEnforcer(
    private val getUserLanguageUseCase: GetUserLanguageUseCase,
    private val applicationRestarter: AppRestarter,
    private val updateUserLanguageUseCase: LanguageUseCase,
    private val localeProvider: LocaleProvider
) {

    /** Ensures that the user locale matches the previously stored locale. Triggers an
     *  app restart if needed.
     */
    fun enforceUserLanguage(): Completable {
        // Any error before the restart check, including an empty remote language, ends the chain
        // so no restart is attempted.
        Timber.d("enforcing user language.")
        return getUserLanguageUseCase.getUserLanguage()
            .flatMap(validateRemoteLanguage())
            .doOnError { error -> Timber.e(error) }
            .flatMapCompletable(maybeUpdateRemoteLanguage())
            .andThen(Completable.fromAction { restartIfNeeded() })
    }

    /**
     * A blank stored language marks a fresh user; otherwise the remote language wins for a
     * returning user.
     */
    private fun maybeUpdateRemoteLanguage(): (remoteLanguage: String) -> Completable = { remoteLanguage: String ->
        val storedLanguage = getUserLanguageUseCase.getStoredLanguage()
        Timber.d("storedLanguage:{$storedLanguage} remoteLanguage:{$remoteLanguage}")
        if (storedLanguage.isBlank()) {
            updateForFreshUser(remoteLanguage)
        } else {
            updateForReturningUser(remoteLanguage)
        }
    }

    /**
     * For a fresh user the device locale decides: when it matches the remote one, only the app is
     * set; otherwise the remote is updated first.
     */
    private fun updateForFreshUser(remoteLanguage: String): Completable {
        Timber.d("fresh user detected")
        val deviceLanguage = localeProvider.getDefaultLocale().toLanguageTag()
        Timber.d("deviceLanguage:{$deviceLanguage}")

        // Matching may ignore region, so "pt-BR" against remote "pt" sets the app to "pt-BR", the
        // device tag.
        return if (languagesMatch(deviceLanguage, remoteLanguage)) {
            Timber.d("device and remote languages are the same. will not update sonic.")

            // Set in the App
            updateUserLanguageUseCase.setAppLanguage(deviceLanguage)
        } else {
            // A failed remote update is logged and swallowed, so the stored language is still
            // refreshed from the server afterwards.
            Timber.d("device and remote languages are different. updating sonic to {$deviceLanguage}")

            // Update in Sonic
            setDeviceLanguage(deviceLanguage)
                .andThen(updateStoredLanguage())
        }
    }

    /**
     * Fetches the active Sonic language and sets it as the app language.
     */
    private fun updateStoredLanguage(): Completable {
        // Deferred so the remote language is read again only after the update has finished,
        // picking up the value the server accepted.
        return Single
            .defer { getUserLanguageUseCase.getUserLanguage() }
            .flatMapCompletable { newRemoteLanguage ->
                Timber.d("new remote language {$newRemoteLanguage}")

                // Set the App Language to the Sonic Language
                updateUserLanguageUseCase.setAppLanguage(newRemoteLanguage)
            }
    }

    /**
     * Deferred so the log and the app-language call happen at subscription, not when the chain is
     * built.
     */
    private fun updateForReturningUser(remoteLanguage: String): Completable {
        return Completable
            .defer {
                Timber.d("returning user detected")
                updateUserLanguageUseCase.setAppLanguage(remoteLanguage)
            }
    }

    private fun setDeviceLanguage(deviceLanguage: String): Completable {
        return Completable
            .defer {
                Timber.d("updating remote language to {$deviceLanguage}.")
                // onErrorComplete keeps a rejected language from failing the whole enforcement and
                // skipping the restart check.
                updateUserLanguageUseCase.setContentLanguage(deviceLanguage)
                    .doOnError { error ->
                        Timber.e(error, "failed to set sonic language to {$deviceLanguage}")
                    }
                    .onErrorComplete()
            }
    }

    /**
     * Compares the two given languages and returns true
     * if both match or false otherwise.
     *
     * If both languages have an hyphen (i.e. "-" such as
     * in the case of "pt-BR") then the comparison will take
     * into account both the language and the locale. If either
     * does not have an hyphen then the comparison will exclude
     * the locale information (what is found after the hyphen).
     */
    private fun languagesMatch(language1: String, language2: String): Boolean {
        // Region counts only when both tags have one: "pt-BR" vs "pt-PT" differ, but "pt-BR" vs
        // "pt" match.
        return if (containsHyphen(language1) && containsHyphen(language2)) {
            language1.lowercase(Locale.ROOT) == language2.lowercase(Locale.ROOT)
        } else {
            stripRegion(language1.lowercase(Locale.ROOT)) == stripRegion(language2.lowercase(Locale.ROOT))
        }
    }

    private fun containsHyphen(language: String) = language.contains("-")

    private fun languagesDiffer(language1: String, language2: String): Boolean {
        return !languagesMatch(language1, language2)
    }

    // Reads the persisted local value, and compares against the device-specific value.
    // If it differs, triggers a restart.
    private fun restartIfNeeded() {
        // Runs last, so it compares the value just stored against the locale currently in use.
        Timber.d("restart needed?")
        val storedLanguage = getUserLanguageUseCase.getStoredLanguage()
        val currentLocaleLanguage = localeProvider.getCurrentLocale().toLanguageTag()
        Timber.d("storedLanguage:{$storedLanguage} currentLocaleLanguage:{$currentLocaleLanguage}")
        // A blank stored language against a non-empty locale tag counts as different and triggers
        // a restart.
        if (languagesDiffer(storedLanguage, currentLocaleLanguage)) {
            Timber.d("[restart] language changed! will restart the app.")
            applicationRestarter.restart()
        } else {
            Timber.d("restart not needed")
        }
    }

    companion object {
        private fun validateRemoteLanguage(): (remoteLanguage: String) -> Single<String> =
            { remoteLanguage: String ->
                if (remoteLanguage.isEmpty()) {
                    // An empty remote value fails the chain here instead of being treated as a
                    // language to store.
                    Single.error(IllegalStateException("remote language is empty"))
                } else {
                    Single.just(remoteLanguage)
                }
            }

        /**
         * Returns the language part of a tag. E.g: "pt-BR"
         * would be labeled as "pt".
         */
        private fun stripRegion(language: String) = language.substringBefore("-")
    }
}
