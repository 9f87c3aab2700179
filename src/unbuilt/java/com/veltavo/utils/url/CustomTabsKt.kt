package com.veltavo.utils.url

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import com.veltavo.utils.resolveColorOrNull

internal fun CustomTabsIntent.Builder.applyConfig(context: Context, config: UrlOpenerConfig): CustomTabsIntent.Builder =
    apply {
        // f sets whether the page title is shown; a and g, c below add the share menu and apply
        // the toolbar and navigation bar colors.
        f(config.externalPageShowTitle)

        if (config.externalPageShowShareMenu) {
            a()
        }

        // A color that cannot be resolved is skipped, leaving the default color in place.
        context.resolveColorOrNull(config.externalPageToolbarColor)?.let { g(it) }
        context.resolveColorOrNull(config.externalPageNavigationBarColor)?.let { c(it) }
    }
