/*
 * A keypad view that builds its layout at construction and reports key presses to one
 * PinPadListener as a digit, a backspace or a submit. The host drives what is shown:
 * setPinVisibility writes into or empties one of four pin fields for each PinRequestEvent, and
 * resetPins and hideErrors show or hide the error text together with the four field indicators.
 * Every key, and the keypad layout itself, grows slightly while focused and shrinks back when
 * focus leaves. Presses are only reported after setListener has been called.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestEvent
import com.veltavo.plus.parentalControls.television.databinding.PinKeypadBinding

class PinPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the keypad layout as this view's child, so no
     * separate addView call is needed.
     */
    private val binding = PinKeypadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setListener runs, so earlier presses are dropped by the safe calls; a later
     * setListener replaces the listener held before.
     */
    private var pinPadListener: PinPadListener? = null

    /**
     * Runs after binding is initialised, because property initialisers and init blocks execute in
     * declaration order.
     */
    init {
        setupClickListeners()
        setupFocusListeners()
    }

    /**
     * pinButton1 to pinButton9 and pinButtonBackspace send their label as a digit, pinButton10
     * sends backspace, and a click on the keypad layout sends submit.
     */
    private fun setupClickListeners() {
        binding.pinButton1.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton2.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton3.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton4.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton5.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton6.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton7.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton8.setOnClickListener { onPinButtonClick(it) }
        binding.pinButton9.setOnClickListener { onPinButtonClick(it) }
        binding.pinButtonBackspace.setOnClickListener { onPinButtonClick(it) }

        binding.pinButton10.setOnClickListener { onBackspaceClick(it) }

        binding.pinKeypadLayout.setOnClickListener { onClearClick(it) }
    }

    private fun setupFocusListeners() {
        binding.pinButton1.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton2.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton3.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton4.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton5.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton6.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton7.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton8.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton9.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButton10.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        binding.pinButtonBackspace.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(
                v,
                hasFocus
            )
        }
        binding.pinKeypadLayout.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(
                v,
                hasFocus
            )
        }
    }

    /**
     * The error text and the four field indicators always share one visibility value.
     */
    private fun setErrorVisible(isVisible: Boolean) {
        binding.pinErrorText.isVisible = isVisible
        binding.pinFieldIndicator1.isVisible = isVisible
        binding.pinFieldIndicator2.isVisible = isVisible
        binding.pinFieldIndicator3.isVisible = isVisible
        binding.pinFieldIndicator4.isVisible = isVisible
    }

    // Each state either fills one of the four pin fields with a masked digit or clears it.
    fun setPinVisibility(state: PinRequestEvent) {
        // For example, PinEntryFailed writes "0" into pinField2 and PinRequestRetried empties that
        // same field; only PinEntrySucceeded also hides the errors, and any other event changes
        // nothing.
        when (state) {
            PinRequestEvent.PinEntrySucceeded -> {
                hideErrors()
                binding.pinField1.setText("0")
            }

            PinRequestEvent.PinEntryFailed -> {
                binding.pinField2.setText("0")
            }

            PinRequestEvent.PinEntryCleared -> {
                binding.pinField3.setText("0")
            }

            PinRequestEvent.PinEntryDismissed -> {
                binding.pinField4.setText("0")
            }

            PinRequestEvent.PinRequestSent -> {
                clearText(binding.pinField1)
            }

            PinRequestEvent.PinRequestRetried -> {
                clearText(binding.pinField2)
            }

            PinRequestEvent.PinRequestCancelled -> {
                clearText(binding.pinField3)
            }

            PinRequestEvent.PinRequestOpened -> {
                clearText(binding.pinField4)
            }

            else -> Unit
        }
    }

    /**
     * animate() returns the view's ViewPropertyAnimator, which starts on its own; calling it again
     * on the same properties replaces the running scale, so quick focus changes do not stack.
     */
    private fun animateFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(150)
        } else {
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(150)
        }
    }

    fun setFooterText(footerText: String) {
        binding.pinDescriptionText.setText(footerText)
    }

    fun setHeaderText(headerText: String) {
        // The header text is written into the title view, so it appears wherever that view
        // sits in the layout.
        binding.pinTitleText.setText(headerText)
    }

    fun setListener(pinPadListener: PinPadListener) {
        this.pinPadListener = pinPadListener
    }

    fun hideErrors() {
        setErrorVisible(false)
    }

    /**
     * All four fields are emptied first and then the error text and indicators are shown; they
     * stay visible until hideErrors or a PinEntrySucceeded event.
     */
    fun resetPins() {
        clearText(binding.pinField1)
        clearText(binding.pinField2)
        clearText(binding.pinField3)
        clearText(binding.pinField4)
        setErrorVisible(true)
    }

    private fun clearText(field: EditText) {
        field.setText("")
    }

    /**
     * A null view skips the animation.
     */
    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        view?.let { animateFocus(it, hasFocus) }
    }

    /**
     * Takes the first character of the button's label, so a label "7" sends '7'; a view that is
     * not a Button, or one with an empty label, sends nothing.
     */
    private fun onPinButtonClick(view: View?) {
        val digit = (view as? Button)?.text?.firstOrNull()
        digit?.let {
            pinPadListener?.onDigitEntered(it)
        }
    }

    /**
     * The clicked view is not used; only the listener call matters.
     */
    private fun onBackspaceClick(view: View?) {
        pinPadListener?.onBackspace()
    }

    private fun onClearClick(view: View?) {
        pinPadListener?.onSubmit()
    }

    companion object
}
