@file:JvmName("LocaleUtils")

package com.veltavo.luna.features.localization

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Get primary locale of the context's configuration.
 *
 * @return `Locale` of the configuration.
 * If the list of its locales is empty, it returns `null`.
 */
fun Context.getPrimaryLocale(): Locale? {
    val localeList = ConfigurationCompat.getLocales(resources.configuration)

    // An empty locale list gives null instead of throwing on get(0).
    if (localeList.size() > 0) {
        return localeList.get(0)
    }

    return null
}
