/*
 * Shows a toast-like message in a popup window, styled from constructor arguments, with an
 * optional tinted icon placed before, between or after the text. Construction registers the
 * instance as an observer when c.d(context) yields a LifecycleOwner, so the owner's destroy event
 * cancels the pending dismiss callback and closes the popup. Each show call closes any open window
 * and re-inflates the layout into the single shared container. It then shows the popup, fills the
 * text views and fades the container in over 300 ms.
 */
package com.veltavo.plus.ui.components.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.common.core.ui.components.utils.DismissAction
import app.common.core.ui.components.utils.PopupWindowFactory
import app.common.core.ui.components.utils.ToastAnimationListener
import app.common.core.ui.components.utils.ToastStyles
import com.veltavo.discoveryplus.androidtv.R
import v2.e0.c

public class CustomToast(
    val context: Context,
    val toastMessage: String,
    val textSize: Float = context.resources.getDimension(R.dimen.text_size_h5),
    val textColor: Int = ContextCompat.getColor(context, R.color.black),
    val iconResId: Int? = null,
    val iconSize: Int = 0,
    val iconColor: Int = ContextCompat.getColor(context, R.color.black),
    val iconAtPosition: IconPosition = IconPosition.START_POSITION,
    val backgroundColor: Int = ContextCompat.getColor(context, R.color.white),
    val padding: Float = context.resources.getDimension(R.dimen.grid_32),
    val delimiterText: String = "",
    private val gravity: Int = Gravity.TOP
) : LifecycleObserver {

    private val dismissRunnable: () -> Unit = DismissAction(this)

    /**
     * Handler() binds to the looper of the thread that constructs the toast.
     */
    private var handler = Handler()

    private val container = LinearLayout(context)

    /**
     * Created lazily, so the dismiss call at the start of the first show is what creates the
     * window.
     */
    private val popupWindow: PopupWindow by lazy(PopupWindowFactory(this))

    init {
        (c.d(context) as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    public fun show() {
        popupWindow.dismiss()

        // Clearing first keeps repeated show calls from stacking one inflated layout on top of
        // another in the reused container.
        container.removeAllViews()
        LayoutInflater.from(container.context).inflate(R.layout.layout_custom_toast, container)

        ToastStyles.applyBackground(container, backgroundColor, padding)

        popupWindow.apply {
            animationStyle = R.style.ToastAnimation
            contentView = container
            val offsetYFromTheTop = context.resources.getDimensionPixelSize(R.dimen.grid_16)
            showAtLocation(container, gravity, 0, offsetYFromTheTop)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val toastLayout: LinearLayout = container.findViewById(R.id.toastLayout)
        val startTextView: TextView = container.findViewById(R.id.startToastMessage)
        val toastImage: ImageView = container.findViewById(R.id.toastImage)
        val endTextView: TextView = container.findViewById(R.id.endToastMessage)

        ToastStyles.applyBackground(toastLayout, backgroundColor, padding)

        // Without an icon, the whole message goes to the start text view. START_POSITION puts the
        // message after the icon in the end view, and END_POSITION puts it before the icon in the
        // start view.
        iconResId?.let { icon ->
            when (iconAtPosition) {
                IconPosition.START_POSITION -> ToastStyles.applyText(endTextView, toastMessage, textColor, textSize)
                IconPosition.MIDDLE_POSITION -> {
                    // For the message "Saved|offline" with delimiter "|", split yields "Saved" and
                    // "offline" on either side of the icon. If the delimiter is empty or absent,
                    // no text is set and only the icon shows. Any text after a second delimiter is
                    // dropped.
                    if (delimiterText.isNotEmpty() && toastMessage.contains(delimiterText)) {
                        val texts = toastMessage.split(delimiterText)
                        ToastStyles.applyText(startTextView, texts[0], textColor, textSize)
                        ToastStyles.applyText(endTextView, texts[1], textColor, textSize)
                    }
                }
                IconPosition.END_POSITION -> ToastStyles.applyText(startTextView, toastMessage, textColor, textSize)
            }
            toastImage.setImageResource(icon)
            toastImage.visibility = View.VISIBLE
            toastImage.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
            // Zero keeps the size from the inflated layout. Any other value sets both width and
            // height to that many pixels.
            if (iconSize != 0) {
                toastImage.layoutParams.apply {
                    width = iconSize
                    height = iconSize
                }
            }
        } ?: ToastStyles.applyText(startTextView, toastMessage, textColor, textSize)

        container.alpha = 0.0f
        container.animate()
            .setDuration(300)
            .alpha(1.0f)
            .setListener(ToastAnimationListener(this))
    }

    private fun dismiss() {
        popupWindow.dismiss()
        c.g = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun onDestroy() {
        // Removes a pending dismiss before closing, so it cannot run after the owner is destroyed.
        handler.removeCallbacks(dismissRunnable)
        dismiss()
    }

    public enum class IconPosition {
        START_POSITION, MIDDLE_POSITION, END_POSITION
    }

    companion object
}
