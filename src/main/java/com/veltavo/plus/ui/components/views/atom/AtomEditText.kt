/*
 * Wraps an edit text so that a bound model hears every text change and is told when the user
 * finishes input. bindData wires in the model's callbacks and must run before any submit can
 * happen, because onTextSubmit is only set there. Editing starts with a D-pad center press, which
 * shows the cursor and sets enterPressed. After that, a back press caught before the keyboard sees
 * it, or an IME next or previous action, submits the text. Losing focus leaves editing and hides
 * the keyboard without submitting.
 */
package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.ui.components.utils.applyCursorVisibility

class AtomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Set only by bindData; a back press while editing, before any bind, throws because this is
     * still uninitialized.
     */
    private lateinit var onTextSubmit: () -> Unit
    /**
     * True from a D-pad center press until back or focus loss; together with a visible cursor it
     * marks the field as being edited.
     */
    private var enterPressed: Boolean = false
    private var textWatcher: TextWatcher? = null

    private fun handleEditorAction(
        model: EditTextAtomModel,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Next and previous submit and consume the action; any other action, such as done, returns
        // false so the default editor handling still runs.
        return when (actionId) {
            EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_PREVIOUS -> {
                model.onTextSubmit()
                true
            }
            else -> false
        }
    }

    fun bindData(model: EditTextAtomModel) {
        onTextSubmit = model.onTextSubmit
        hint = model.hint

        // The watcher of an earlier bind is removed first, so only the latest model hears text
        // changes.
        textWatcher?.let { removeTextChangedListener(it) }
        addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                }

                // A null sequence is passed on as an empty string, so the callback always gets a
                // non-null value.
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    model.onTextChangeBefore?.invoke(s ?: "")
                }

                override fun onTextChanged(s: CharSequence?, size: Int, p2: Int, p3: Int) {
                    model.onTextChange?.invoke(s ?: "")
                    model.textInputSubject?.onNext(s.toString())
                }
            }.also { textWatcher = it },
        )

        // Setting this listener replaces the one from an earlier bind, so unlike the watcher it
        // needs no explicit removal.
        setOnEditorActionListener { p0, p1, p2 ->
            handleEditorAction(model, p0, p1, p2)
        }
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Leaving the field ends editing, so the next back press is not taken as a submit.
        if (!focused) {
            applyCursorVisibility(false)
            enterPressed = false
            DisplayUtils.hideKeyboard(this.context, this)
        }
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Back while editing ends the input and submits the text
        if ((enterPressed || isCursorVisible) && imm.isActive) {
            // This runs before the keyboard handles the key, so the first back submits and ends
            // editing instead of only closing the keyboard; a later back then reaches super as
            // usual.
            when (event?.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    applyCursorVisibility(false)
                    enterPressed = false
                    onTextSubmit()
                    return true
                }
            }
        }
        // Center is not consumed: after entering editing it still passes on to super.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                applyCursorVisibility(true)
                enterPressed = true
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }

    companion object {
        var keyboardShown: kotlin.Boolean = false
    }
}
