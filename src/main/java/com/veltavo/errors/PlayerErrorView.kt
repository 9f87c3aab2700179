/*
 * Displays one reported error as a message, a code, support text, a tinted icon and either a
 * dismiss button or a cast button, and passes button clicks on to errorHandler. reportError is the
 * single entry point: it rewires the three click listeners, fills each child view and finally
 * settles which button is visible and focused. Most steps are open methods that take the error
 * code, so a subclass can change any one of them. The view starts GONE and takes its measured size
 * from sizeMeasurer.
 */
package com.veltavo.errors

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.veltavo.common.isTelevision
import com.veltavo.playerview.AspectRatioMeasurer
import com.veltavo.videoplayer.R
import com.veltavo.errors.ErrorCallback2 as ErrorCallback

/**
 * Class handling the error view and it's interactions
 */
open class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ErrorReporter {

    /**
     * Each child is looked up on first use and cached, null included, so the first reportError
     * must come after the layout's children exist; every child but the icon may be absent from the
     * layout.
     */
    private val iconView by lazy { findViewById<ImageView>(R.id.player_error_icon) }
    private val backButtonView: View? by lazy { findViewById<View>(R.id.player_error_back_button) }
    private val buttonView: TextView? by lazy { findViewById<TextView>(R.id.player_error_button) }
    private val castErrorButton: Button? by lazy { findViewById<Button>(R.id.player_error_cast_button) }
    private val messageText: TextView? by lazy { findViewById<TextView>(R.id.player_error_message) }
    private val errorCodeText: TextView? by lazy { findViewById<TextView>(R.id.player_error_code) }
    private val supportText: TextView? by lazy { findViewById<TextView>(R.id.player_error_support) }

    private val sizeMeasurer = AspectRatioMeasurer(this)

    /**
     * Read at click time, so it can be set or replaced after the listeners are wired; when it is
     * null, clicks do nothing.
     */
    open var errorHandler: ErrorCallback? = null

    init {
        // Stays hidden until other code shows it; reportError does not change this view's own
        // visibility.
        visibility = View.GONE
    }

    override fun reportError(
        @StringRes messageRes: Int,
        shouldReportToday: Boolean,
        errorCode: String,
        isCasting: Boolean
    ) {
        // Listeners are set again on every report, so clicks always reach the current
        // errorHandler's callbacks.
        setupButtonClickListener(errorCode)
        setupCastErrorButtonClickListener(errorCode)
        setupBackButtonClickListener(errorCode)
        showMessage(resolveString(messageRes), errorCode)
        showErrorCode(R.string.player_error_code, errorCode)
        updateButton(shouldReportToday, errorCode)
        val errorMessage = resources.getString(R.string.player_error_cast)
        showCastError(errorMessage)
        showSupportText(R.string.player_error_support_url, errorCode)
        setIconTint(shouldReportToday, errorCode)
        // Runs last: when casting, it overrides the main button's visibility set by updateButton,
        // and its focus request comes after the earlier ones.
        updateButtonVisibility(isCasting, shouldReportToday, errorCode)
    }

    open fun setupBackButtonClickListener(errorCode: String) {
        backButtonView?.setOnClickListener { errorHandler?.onRetry() }
    }

    open fun setupButtonClickListener(errorCode: String) {
        buttonView?.setOnClickListener { errorHandler?.onDismiss() }
    }

    open fun setupCastErrorButtonClickListener(errorCode: String) {
        castErrorButton?.setOnClickListener { errorHandler?.onClose() }
    }

    private fun updateButtonVisibility(
        isCasting: Boolean,
        shouldReportToday: Boolean,
        errorCode: String
    ) {
        // Example: when casting with shouldReportToday false, the main button is hidden and the
        // cast button is shown and focused; when not casting, the main button keeps whatever
        // visibility updateButton gave it.
        if (isCasting) {
            buttonView?.isGone = true
            castErrorButton?.isVisible = true
            castErrorButton?.requestFocus()
        } else {
            castErrorButton?.isGone = true
            buttonView?.requestFocus()
        }
    }

    open fun setIconTint(shouldReportToday: Boolean, errorCode: String) {
        // The active colour is used when the error is to be reported, and the inactive colour
        // otherwise.
        val colorResIds = if (shouldReportToday) R.color.player_error_icon_active else R.color.player_error_icon_inactive
        iconView?.drawable?.let { drawable ->
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(context, colorResIds)
            )
        }
    }

    open fun showSupportText(@StringRes supportUrlResId: Int, errorCode: String) {
        // When isTelevision() is true, no link movement method is set, so links in the text cannot
        // be activated; elsewhere they respond to taps.
        supportText?.movementMethod = if (context.isTelevision()) null else LinkMovementMethod.getInstance()
        supportText?.text = toSpanned(context.getString(supportUrlResId))
    }

    open fun updateButton(shouldReportToday: Boolean, errorCode: String) {
        buttonView?.apply {
            // The main button shows only when the error is to be reported.
            isGone = !shouldReportToday
            text = resolveString(R.string.player_error_button)
            requestFocus()
        }
    }

    open fun showErrorCode(@StringRes errorCodeRes: Int, errorCode: String) {
        // The code is the format argument of the string resource.
        errorCodeText?.text = resolveFormattedString(errorCodeRes, errorCode)
    }

    open fun showMessage(message: String, errorCode: String) {
        messageText?.movementMethod = if (context.isTelevision()) null else LinkMovementMethod.getInstance()
        messageText?.text = toSpanned(message)
    }

    open fun showCastError(errorCode: String) {
        castErrorButton?.apply {
            text = resolveString(R.string.player_error_cast)
            requestFocus()
        }
    }

    private fun resolveString(@StringRes resId: Int) = context.getString(resId)

    private fun resolveFormattedString(@StringRes resId: Int, argument: String) =
        context.getString(resId, argument)

    /**
     * Uses compact HTML mode, so string resources may carry markup and links.
     */
    private fun toSpanned(text: String): Spanned =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs returned by sizeMeasurer replace the incoming ones before ConstraintLayout
        // measures.
        sizeMeasurer.measure(widthMeasureSpec, heightMeasureSpec)
            .let { super.onMeasure(it.width, it.height) }
    }

}
