/*
 * Helpers here pick image URLs out of an image list by matching a kind string, and return an empty
 * string when no image matches. Other helpers format a language name from a tag, read a route's
 * URL and make the status bar transparent. The percentage helpers turn a value and a total into a
 * rounded percent, and the Int version widens both to Long before delegating.
 */
package com.veltavo.plus.presentation.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Parses the tag as BCP 47 and takes the language name in the default locale, then normalises the
 * case, so "fr" under an English locale gives "French".
 */
fun getLanguageName(languageCode: String): String {
    val locale = Locale.forLanguageTag(languageCode)
    return locale.displayLanguage
        .lowercase()
        .replaceFirstChar {
            it.uppercase()
        }
}

/**
 * Prefers the cover_artwork image and otherwise takes the first image of any kind, so an empty
 * list gives "".
 */
fun getCoverArtworkUrl(images: List<Image>) =
    (images.firstOrNull { it.kind == "cover_artwork" }?.src) ?: images.firstOrNull()?.src ?: ""

fun getFirstImageUrl(images: List<Image>) = images.firstOrNull()?.src ?: ""
fun getLogoAttributionUrl(images: List<Image>) = images.firstOrNull { it.kind == "logo_attribution" }?.src ?: ""

fun getLogoGrayscaleUrl(images: List<Image>) = images.firstOrNull { it.kind == "logo_grayscale" }?.src ?: ""

/**
 * Primary and secondary hero templates get the attribution logo, and every other template id,
 * unknown ones included, gets the grayscale logo.
 */
fun getHeroImageUrl(templateId: String, images: List<Image>) =
    if (templateId == HeroButtonStyle.PRIMARY.value || templateId == HeroButtonStyle.SECONDARY.value) {
        getLogoAttributionUrl(images)
    } else {
        getLogoGrayscaleUrl(images)
    }

/**
 * Uses the same split as the hero version, but keyed on the two poster card templates.
 */
fun getPosterImageUrl(templateId: String, images: List<Image>) =
    if (templateId == CardTemplate.POSTER_SECONDARY.value || templateId == CardTemplate.POSTER_PRIMARY.value) {
        getLogoAttributionUrl(images)
    } else {
        getLogoGrayscaleUrl(images)
    }

/**
 * Only a Valid route yields its url, and Invalid or any other subtype maps to "".
 */
fun getRouteValue(route: Route): String =
    when (route) {
        is Route.Invalid -> ""
        is Route.Valid -> route.url
        else -> ""
    }
fun getPosterWithLogoUrl(images: List<Image>) = images.firstOrNull { it.kind == "poster_with_logo" }?.src ?: ""

/**
 * The context is not read, and the result is null when badges is null or empty.
 */
fun getFirstListName(context: Context, model: ListShowModel): String? {
    return model.badges?.firstOrNull()?.name
}

/**
 * Clearing the translucent flag and laying out fullscreen lets content draw under the status bar,
 * which is then painted transparent; versions below Lollipop are left untouched.
 */
fun Activity.setTransparentStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
}

fun getPercentageInt(
    value: Int,
    timeDuration: Int
): Int {
    return getPercentage(value.toLong(), timeDuration.toLong())
}
fun getPercentage(
    value: Long,
    timeDuration: Long
): Int {
    // Dividing by zero in float would give NaN or Infinity, and roundToInt throws on NaN, so a
    // zero total returns 0.
    if (timeDuration == 0L) {
        return 0
    }
    // The 1f factor forces float division, so 45 of 120 gives 37.5, which rounds to 38; the result
    // is not clamped to 0..100.
    val relativeProgress = (value * 1f / timeDuration * 100)
    return relativeProgress.roundToInt()
}
