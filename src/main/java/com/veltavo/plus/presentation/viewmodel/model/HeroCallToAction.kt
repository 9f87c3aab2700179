package com.veltavo.plus.presentation.viewmodel.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veltavo.discoveryplus.androidtv.R

/**
 * messageResId, textResId and iconResId are kept as properties. iconResId 0 is never a valid resource, so
 * it means no icon.
 */
sealed class HeroCallToAction(
    @StringRes val messageResId: Int? = null,
    @StringRes val textResId: Int? = null,
    @DrawableRes val iconResId: Int = 0
) {
    object SignInPrompt : HeroCallToAction(
        textResId = R.string.hero_sign_in_to_watch
    )

    object WatchNowPrompt : HeroCallToAction(
        textResId = R.string.watch_now,
        iconResId = R.drawable.ic_carousel_action
    )

    object SignUpPrompt : HeroCallToAction(
        messageResId = R.string.player_hero_sign_up_message,
        textResId = R.string.sign_up_to_watch
    )

    /**
     * Every value is null or 0, so this shows neither text nor icon.
     */
    object EmptyPrompt : HeroCallToAction()
}
