/*
 * Classifies the running device from resource flags, the UI mode service, the package manager's
 * feature list and DeviceInfo's manufacturer and model. getPlatformType picks one Platform name by
 * priority; getPlatform, isAndroidDevice and isFireOs build on it, while getFormFactor uses the
 * tablet and television checks directly. Each call re-reads these sources, and nothing is cached.
 */
package com.veltavo.newCommons

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import com.veltavo.newCommons.system.DeviceInfo

/**
 * recursively walks up the context hierarchy looking for an Activity
 */
fun Context.getActivity(): Activity? {
    // Unwraps ContextWrapper layers until an Activity is found; a base context that is neither
    // yields null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext?.getActivity()
        else -> null
    }
}

/**
 * Recursively walks up the context hierarchy looking for an Activity
 */
fun View.getActivity(): Activity? {
    return this.context.getActivity()
}

fun Context.isAndroidTv(): Boolean {
    return isTelevision() && !isFireTv()
}

fun Context.isAndroidDevice(): Boolean {
    return isTablet() && getPlatformType() == Platform.ANDROID.name
}

fun Context.isDirectTv(): Boolean {
    return DeviceInfo.model == "AT&T TV"
}

fun Context.isFireOs(): Boolean {
    return isTablet() && getPlatformType() == Platform.FIREOS.name
}

fun Context.isFireTv(): Boolean {
    return isTelevision() && packageManager.hasSystemFeature("amazon.hardware.fire_tv")
}

fun Context.isSmallScreen(): Boolean {
    return resources.getBoolean(R.bool.is_small_screen)
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet)
}

fun Context.isTelevision(): Boolean {
    return (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Context.getPlatform(): String {
    val platformType = getPlatformType()
    // FIRETV and FIREOS both collapse to FIREOS; DIRECTV, ANDROID and ANDROIDTV map to ANDROID.
    return if (platformType == Platform.DIRECTV.name ||
        platformType == Platform.ANDROID.name ||
        platformType == Platform.ANDROIDTV.name
    ) {
        Platform.ANDROID.name
    } else {
        Platform.FIREOS.name
    }
}

fun Context.getPlatformType(): String {
    val isAmazon = DeviceInfo.manufacturer == "Amazon"
    // Order decides overlaps: an Amazon TV with the Fire TV feature gives FIRETV, while an Amazon
    // tablet falls to the manufacturer check and gives FIREOS.
    return when {
        isFireTv() -> Platform.FIRETV.name
        isAmazon -> Platform.FIREOS.name
        isDirectTv() -> Platform.DIRECTV.name
        isTelevision() -> Platform.ANDROIDTV.name
        else -> {
            Platform.ANDROID.name
        }
    }
}

fun Context.getFormFactor(): DeviceType {
    // A device flagged as both tablet and television reports TABLET.
    return when {
        this.isTablet() -> DeviceType.TABLET
        this.isTelevision() -> DeviceType.TELEVISION
        else -> DeviceType.MOBILE
    }
}
