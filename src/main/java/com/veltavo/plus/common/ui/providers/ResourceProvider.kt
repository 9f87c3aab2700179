/*
 * Reads booleans and strings, plain or formatted, from the resources of the Context it is given.
 */
package com.veltavo.plus.common.ui.providers

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.StringRes

@Deprecated("ResourceProvider is deprecated, use the UI context only.", level = DeprecationLevel.WARNING)
class ResourceProvider(private val context: Context) {

    fun getBooleanResource(@BoolRes resId: Int): Boolean = context.resources.getBoolean(resId)

    fun getStringResource(@StringRes resId: Int): String = context.getString(resId)

    /**
     * formatArgs are spread into getString, so they fill the string's format placeholders in
     * order.
     */
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)
}
