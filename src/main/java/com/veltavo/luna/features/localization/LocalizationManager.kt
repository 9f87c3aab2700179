/*
 * Wraps a context so its resources use the saved app language when that language differs from the
 * system locale. Both tags are lowercased and have underscores replaced by hyphens before
 * comparing, so en_US and en-US count as equal. When they differ, the process default locale is
 * changed, and the locale and layout direction are written into the context's own configuration
 * object. A new configuration context is then returned; otherwise the original context comes back
 * unchanged.
 */
package com.veltavo.luna.features.localization

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi
import timber.log.Timber
import java.util.Locale

class LocalizationManager(
    private val languagePersistentDataSource: LanguagePersistence,
    val sdkVersion: () -> Int = { Build.VERSION.SDK_INT }
) {

    fun localize(context: Context): Context = languagePersistentDataSource.getLanguage().normalizeLanguageTag().let { languageTag ->
        val systemLocale = context.getPrimaryLocale()?.toLanguageTag().normalizeLanguageTag()

        if (languageTag.isNotEmpty() && languageTag.normalizeLanguageTag() != systemLocale) {
            val locale = Locale.forLanguageTag(languageTag)
            Locale.setDefault(locale)

            val config = context.resources.configuration
            // API level 24 is Build.VERSION_CODES.N, which setConfigLocale requires; sdkVersion is
            // a constructor parameter, so the branch follows whatever it returns.
            if (sdkVersion() >= 24) {
                config.setConfigLocale(locale)
            } else {
                config.setLegacyLocale(locale)
            }

            config.setLayoutDirection(locale)

            context.createConfigurationContext(
                config
            ).also {
                Timber.d("Context was localized. New locale: ${it.getPrimaryLocale()}")
            }
        } else {
            Timber.d("Context was not localized. current locale: ${context.getPrimaryLocale()}")
            context
        }
    }

    private fun String?.normalizeLanguageTag() = orEmpty().lowercase(Locale.ROOT).replace("_", "-")

    @Suppress("DEPRECATION")
    private fun Configuration.setLegacyLocale(locale: Locale) {
        this.locale = locale
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun Configuration.setConfigLocale(locale: Locale) {
        setLocale(locale)
    }
}
