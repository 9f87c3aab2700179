/*
 * Models an action button label: each variant fixes a string resource, and three of them also
 * carry accessibility text.
 */
package com.veltavo.plus.presentation.viewmodel.model

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.androidtv.R

/**
 * In the data variants, accessibilityText is the only constructor property, so their equals and
 * copy ignore textResId. The three objects keep the base default text.
 */
sealed class CallToAction(@StringRes val textResId: Int, open val accessibilityText: String = "") {
    data class WatchNow(override val accessibilityText: String = "") : CallToAction(
        textResId = R.string.watch_now
    )

    data class Resume(override val accessibilityText: String = "") : CallToAction(
        textResId = R.string.resume
    )

    data class StartWatching(override val accessibilityText: String = "") : CallToAction(
        textResId = R.string.start_watching
    )

    object DefaultCta : CallToAction(
        textResId = R.string.default_cta
    )

    object SignUpToWatch : CallToAction(
        textResId = R.string.sign_up_to_watch
    )

    object SignInToWatch : CallToAction(
        textResId = R.string.hero_sign_in_to_watch
    )
}
