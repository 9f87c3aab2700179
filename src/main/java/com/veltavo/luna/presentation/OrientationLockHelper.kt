package com.veltavo.luna.presentation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.di.Qualifiers.IS_PHONE_QUALIFIER as isPhoneQualifier
import com.veltavo.luna.di.Qualifiers.SDK_QUALIFIER as sdkQualifier
import org.koin.core.component.inject

/**
 * This class can selectively lock the screen orientation of an `Activity`, depending on the
 * fullscreen setting, the API level and the theme of the `Activity`.
 */
internal class OrientationLockHelper : KoinComponentBase {

    companion object {
        private const val API_LEVEL_26 = 26
    }

    /**
     * Both values are lazy Koin injections, resolved on first access.
     */
    private val fullscreenEnabled = inject<Boolean>(isPhoneQualifier)
    private val apiLevel = inject<Int>(sdkQualifier)

    /**
     * Locks [activity] to sensor portrait if fullscreen is enabled and either the API level is
     * not 26 or the theme of [activity] is neither floating nor translucent.
     */
    fun lockOrientation(activity: Activity) {
        // The attribute order fixes the indices read later: 0 is windowIsFloating and 1 is
        // windowIsTranslucent.
        val themeAttributes = activity.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent)
        )

        // Both checks also require fullscreen. In effect, fullscreen must be on and either the API
        // level is not 26 or the theme is neither floating nor translucent.
        val shouldLock = isOrientationLockAllowed() || isTranslucentOrFloating(themeAttributes)
        themeAttributes.recycle()
        if (shouldLock) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun isFullscreenEnabled(): Boolean = fullscreenEnabled.value
    fun getApiLevel(): Int = apiLevel.value

    /**
     * An attribute missing from the theme counts as false.
     */
    fun getThemeBoolean(themeAttributes: TypedArray, index: Int): Boolean {
        return themeAttributes.getBoolean(index, false)
    }

    fun isOrientationLockAllowed(): Boolean {
        return isFullscreenEnabled() && getApiLevel() != API_LEVEL_26
    }

    /**
     * This returns true only when the theme is NOT floating and NOT translucent, and fullscreen is
     * on.
     */
    fun isTranslucentOrFloating(themeAttributes: TypedArray): Boolean {
        val isFloating = getThemeBoolean(themeAttributes, 0)
        val isTranslucent = getThemeBoolean(themeAttributes, 1)
        return isFullscreenEnabled() && !isFloating && !isTranslucent
    }
}
