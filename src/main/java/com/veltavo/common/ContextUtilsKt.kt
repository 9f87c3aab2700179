/*
 * Extension helpers for Context, View and nullable values that find the hosting Activity, search a
 * view tree by class and detect television devices.
 */
package com.veltavo.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.veltavo.common.system.DeviceInfo2
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

val Context.activity: Activity?
    get() {
        var context = this
        // Unwraps ContextWrapper layers until an Activity is found, and a context that is not a
        // wrapper ends the loop with null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

@Suppress("UNCHECKED_CAST")
fun <T : Any> ViewGroup.findFirstViewByClass(kClass: KClass<out T>): T? {
    // Searches depth-first in child order, returns a matching child without searching its
    // descendants, and never tests the ViewGroup itself.
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child::class.isSubclassOf(kClass)) {
            return child as T
        } else if (child is ViewGroup) {
            val result = child.findFirstViewByClass(kClass)
            if (result != null) {
                return result
            }
        }
    }
    return null
}

val View.activity: Activity?
    get() {
        val context = this.context
        return context.activity
    }

fun Context.findActivity(): Activity? = activity

fun View.findActivityFromView(): Activity? = activity

fun Context.isFireTv(): Boolean {
    // Is true only when the UI mode is television and the manufacturer string is exactly Amazon.
    return this.isTelevision() && DeviceInfo2.manufacturer == "Amazon"
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun Context.isTelevision(): Boolean {
    return (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Any?.isNotNull(): Boolean {
    return this != null
}
