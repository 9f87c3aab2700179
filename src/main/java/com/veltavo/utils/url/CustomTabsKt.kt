package com.veltavo.utils.url

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import com.veltavo.utils.resolveColorOrNull

internal fun CustomTabsIntent.Builder.applyConfig(context: Context, config: UrlOpenerConfig): CustomTabsIntent.Builder =
    apply {
        // setShowTitle sets whether the page title is shown; the calls below add the share menu and
        // apply the toolbar and navigation bar colors.
        setShowTitle(config.externalPageShowTitle)

        if (config.externalPageShowShareMenu) {
            addDefaultShareMenuItem()
        }

        // A color that cannot be resolved is skipped, leaving the default color in place.
        context.resolveColorOrNull(config.externalPageToolbarColor)?.let { setToolbarColor(it) }
        context.resolveColorOrNull(config.externalPageNavigationBarColor)?.let { setNavigationBarColor(it) }
    }
