/*
 * Turns toast build parameters that hold resource ids into PopUpToastWidgetTVParams that hold
 * resolved values, and returns a PopUpToastWidgetTV as a ProfileComponent. Dimensions and colours
 * are read through the given context at creation time, so the built toast keeps those values even
 * if the resources change later. The widget receives only a weak reference to the context, while
 * the strong context is used just for the lookups inside this call.
 */
package com.veltavo.plus.ui.components.factories

import android.content.Context
import androidx.core.content.ContextCompat
import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTVParams
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTV
import org.koin.core.component.KoinComponent
import java.lang.ref.WeakReference

class ToastWidgetFactory : KoinComponent {

    fun createToast(
        context: Context,
        buildParams: PopUpToastWidgetCreateParamsTV
    ): ProfileComponent {
        // Only this weak reference reaches the widget, so the toast does not keep the context
        // alive on its own.
        val weakContext = WeakReference(context)
        val toastMessage = buildParams.message
        // getDimension returns a float pixel value. textSize and cornerRadius stay floats, while
        // the paddings and margins below are truncated by toInt, so 12.7 px becomes 12.
        val textSize = context.resources.getDimension(buildParams.textSize)
        // ContextCompat.getColor resolves the colour id to an ARGB int, and an id that is not
        // found makes the resources lookup throw.
        val textColor = ContextCompat.getColor(context, buildParams.textColor)
        val icon = buildParams.icon
        // getDimensionPixelSize rounds to a whole pixel size instead of truncating as the padding
        // and margin values do.
        val iconSize = context.resources.getDimensionPixelSize(buildParams.iconSize)
        val iconColor = ContextCompat.getColor(context, buildParams.iconColor)
        val iconAt = buildParams.iconAtPosition
        val background = ContextCompat.getColor(context, buildParams.backgroundColor)
        val cornerRadius = context.resources.getDimension(buildParams.cornerRadius)
        val delimitedText = buildParams.delimiterText
        val position = buildParams.toastGravity
        val verticalPadding = context.resources.getDimension(buildParams.verticalPadding).toInt()
        val horizontalPadding = context.resources.getDimension(buildParams.horizontalPadding).toInt()
        val verticalMargin = context.resources.getDimension(buildParams.verticalMargin).toInt()
        val horizontalMargin = context.resources.getDimension(buildParams.horizontalMargin).toInt()
        // Flags, tag, id and the dismiss callback are passed through unchanged; only resource ids
        // are resolved.
        val isUrgent = buildParams.urgent
        val isAutoDismiss = buildParams.autoDismiss
        val toastType = buildParams.toastType
        val tag = buildParams.tag
        val id = buildParams.id
        val runOnDismiss = buildParams.runOnDismiss

        val params = PopUpToastWidgetTVParams(
            message = toastMessage,
            textSize = textSize,
            textColor = textColor,
            icon = icon,
            iconSize = iconSize,
            iconColor = iconColor,
            iconAtPosition = iconAt,
            backgroundColor = background,
            cornerRadius = cornerRadius,
            delimiterText = delimitedText,
            toastGravity = position,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
            verticalMargin = verticalMargin,
            horizontalMargin = horizontalMargin,
            urgent = isUrgent,
            autoDismiss = isAutoDismiss,
            type = toastType,
            tag = tag,
            id = id,
            runOnDismiss = runOnDismiss
        )

        return PopUpToastWidgetTV(weakContext, params)
    }
}
