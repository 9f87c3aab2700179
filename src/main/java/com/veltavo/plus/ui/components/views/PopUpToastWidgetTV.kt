/*
 * Shows a custom toast in a PopupWindow built from a params object. show() observes the host
 * activity's lifecycle, clears any earlier display, re-inflates the toast layout, binds text and
 * icon, then places the window and fades it in. When the fade ends, the content is announced for
 * accessibility and, if auto-dismiss is on, a dismiss is queued on a main-looper handler.
 * dismiss() closes the window, runs the dismiss callback once and marks the widget dismissed;
 * destroying the activity cancels the queued dismiss and dismisses.
 */
package com.veltavo.plus.ui.components.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.common.ui.components.ProfileComponent
import com.veltavo.plus.extensions.inflateLayout
import com.veltavo.plus.ui.components.utils.setRoundedBackground
import com.veltavo.plus.ui.components.utils.setTextStyle
import java.lang.ref.WeakReference

/**
 * The context is held weakly, so the toast keeps no strong reference to the activity.
 */
class PopUpToastWidgetTV(
    private val contextRef: WeakReference<Context>,
    private val viewParams: PopUpToastWidgetTVParams
) : ProfileComponent,
    DefaultLifecycleObserver {

    companion object {}

    enum class ToastPosition {
        START_POSITION,
        MIDDLE_POSITION,
        END_POSITION
    }

    /**
     * Returns null when the context has been collected, has no activity, or the activity is not a
     * LifecycleOwner; show then skips observer registration.
     */
    private fun findLifecycle(): Lifecycle? = (contextRef.get()?.getActivity() as? LifecycleOwner)?.lifecycle

    private val layout by lazy { LinearLayout(contextRef.get()) }
    /**
     * WRAP_CONTENT in both directions sizes the window to the bound toast content.
     */
    private val popupWindow by lazy { PopupWindow(layout, WRAP_CONTENT, WRAP_CONTENT) }
    /**
     * The main looper makes the delayed dismiss run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val dismissAction: () -> Unit = { dismiss() }
    /**
     * Kept as one instance because removeCallbacks matches by identity, so show and onDestroy can
     * cancel what animateIn posted.
     */
    private val dismissRunnable = Runnable { dismissAction.invoke() }
    private val toastTitle = viewParams.id
    private val toastType = viewParams.type
    /**
     * Set false by show and true by dismiss; isEnabled reports this flag.
     */
    var dismissed = false
    override fun isShowing(): Boolean = viewParams.urgent

    override fun getType(): String = toastType
    override fun getTitle(): String = toastTitle
    override fun isVisible(): Boolean = popupWindow.isShowing
    override fun isDismissible(): Boolean = viewParams.autoDismiss
    override fun isEnabled(): Boolean = dismissed
    override fun hide() {
        popupWindow.contentView.announceForAccessibility(popupWindow.contentView.contentDescription)
    }

    /**
     * The callback is cleared after it runs, so a second dismiss (for example the auto-dismiss
     * followed by onDestroy) does not run it again.
     */
    override fun dismiss() {
        popupWindow.dismiss()
        viewParams.runOnDismiss?.invoke()
        dismissed = true
        viewParams.runOnDismiss = null
    }

    /**
     * Called by the activity lifecycle because show registers this widget as an observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the same runnable posted in animateIn, so no delayed dismiss stays queued.
        handler.removeCallbacks(dismissRunnable)
        dismiss()
    }

    /**
     * Places the window by the configured gravity, with the margins used as x and y offsets.
     */
    private fun showPopup() {
        popupWindow.showAtLocation(
            layout,
            viewParams.toastGravity,
            viewParams.horizontalMargin,
            viewParams.verticalMargin
        )
        animateIn(layout)
    }

    /**
     * Fades from 0 to 1 over 300 ms. The 3500 ms dismiss is posted only after the fade ends, so it
     * fires about 3.8 s after show.
     */
    private fun animateIn(view: View?) {
        view?.let {
            it.alpha = 0f
            it.animate()
                .setDuration(300L)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        it.announceForAccessibility(it.contentDescription.toString())
                        if (viewParams.autoDismiss) {
                            // Posted on the widget's own handler, so it can be removed later.
                            handler.postDelayed(dismissRunnable, 3500)
                        }
                    }
                })
        }
    }

    /**
     * With an icon, applyPosition picks which text views get the message, and the icon is shown,
     * tinted and sized. Without one, the whole message goes into the start text.
     */
    private fun bindContent() {
        val startText = layout.findViewById<TextView>(R.id.startToastMessage)
        val icon = layout.findViewById<ImageView>(R.id.toastImage)
        val endText = layout.findViewById<TextView>(R.id.endToastMessage)
        layout.setRoundedBackground(viewParams.backgroundColor, viewParams.cornerRadius)
        layout.setPadding(
            viewParams.horizontalPadding,
            viewParams.verticalPadding,
            viewParams.horizontalPadding,
            viewParams.verticalPadding
        )

        viewParams.icon?.let {
            applyPosition(endText, startText)
            icon.setImageResource(it)
            icon.visibility = View.VISIBLE
            icon.setColorFilter(viewParams.iconColor)
            applyImageSize(icon)
        } ?: startText.setSingleMessage()
    }

    private fun configureWindow() {
        popupWindow.apply {
            animationStyle = R.style.ToastAnimation
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * START puts the icon first and the message after it; END puts the message before the icon;
     * MIDDLE splits the message around the icon.
     */
    private fun applyPosition(endText: TextView, startText: TextView) {
        val iconPosition = viewParams.iconAtPosition
        when (iconPosition) {
            ToastPosition.START_POSITION -> endText.setSingleMessage()
            ToastPosition.END_POSITION -> startText.setSingleMessage()
            ToastPosition.MIDDLE_POSITION -> endText.splitMessage(startText)
            else -> {}
        }
    }

    private fun TextView.setSingleMessage() {
        setTextStyle(viewParams.message, viewParams.textColor, viewParams.textSize)
        popupWindow.contentView.contentDescription = viewParams.message
    }

    /**
     * Only acts when the delimiter is non-empty and present; otherwise neither text nor content
     * description is set. Example: "Saved|to list" with "|" gives "Saved" and "to list", described
     * as "Saved, to list"; "a|b|c" shows only "a" and "b".
     */
    private fun TextView.splitMessage(startMessage: TextView) {
        val messages = viewParams.message
        val delimiterText = viewParams.delimiterText
        if (delimiterText.isNotEmpty() && messages.contains(
                delimiterText,
                ignoreCase = false
            )
        ) {
            val splitMessages = messages.split(delimiterText)
            startMessage.setTextStyle(
                splitMessages[0],
                viewParams.textColor,
                viewParams.textSize
            )
            setTextStyle(
                splitMessages[1],
                viewParams.textColor,
                viewParams.textSize
            )
            popupWindow.contentView.contentDescription = "${splitMessages[0]}, ${splitMessages[1]}"
        }
    }

    /**
     * A size of 0 keeps the size from the layout; otherwise the icon is made square at that size.
     */
    private fun applyImageSize(image: ImageView) {
        if (viewParams.iconSize != 0) {
            val layoutParams = image.layoutParams
            layoutParams.height = viewParams.iconSize
            layoutParams.width = viewParams.iconSize
        }
    }

    /**
     * Removing before adding keeps repeated show calls from registering the observer twice.
     */
    override fun show() {
        findLifecycle()?.run {
            removeObserver(this@PopUpToastWidgetTV)
            addObserver(this@PopUpToastWidgetTV)
        }
        // Calls the window's dismiss, not this widget's, so a re-show does not fire the dismiss
        // callback. Cancelling the pending runnable restarts the auto-dismiss timer.
        popupWindow.dismiss()
        handler.removeCallbacks(dismissRunnable)
        dismissed = false
        // Clearing first keeps repeated show calls from stacking inflated toast layouts.
        layout.removeAllViews()
        layout.inflateLayout(R.layout.layout_custom_toast)
        layout.setRoundedBackground(
            viewParams.backgroundColor,
            viewParams.cornerRadius
        )
        configureWindow()
        bindContent()
        showPopup()
    }

    /**
     * Stored on the params object; dismiss clears it after its first run.
     */
    override fun setOnDismissListener(runOnDismiss: () -> Unit) {
        viewParams.runOnDismiss = runOnDismiss
    }
}
