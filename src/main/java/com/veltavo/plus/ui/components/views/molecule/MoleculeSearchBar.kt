/*
 * Search bar view that passes a SearchBarModel to its edit text atom and adds D-pad and focus
 * handling on top. The binding is inflated from BaseMolecule's constructor, so bindData may only
 * run after construction. Each bindData call replaces the key and focus listeners, and the new
 * ones capture that call's model.
 */
package com.veltavo.plus.ui.components.views.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.databinding.MoleculeSearchBarBinding
import com.veltavo.plus.fire.presentation.views.model.FireViewState
import com.veltavo.plus.ui.components.models.EditTextAtomModel
import com.veltavo.plus.ui.components.models.SearchBarModel

class MoleculeSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMolecule<SearchBarModel>(context, attrs, defStyleAttr) {

    private lateinit var binding: MoleculeSearchBarBinding

    fun bindData(data: SearchBarModel) {
        with(binding) {
            editText.bindData(
                EditTextAtomModel(
                    hint = data.hint,
                    onTextChange = data.onTextChange,
                    onTextChangeBefore = data.onTextChangeBefore,
                    onTextSubmit = data.onTextSubmit,
                    textInputSubject = data.textInputSubject
                )
            )
        }
        // Returning true consumes the key; false lets the system carry out its default focus move.
        binding.editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                data.dPadClickListener.invoke(FireViewState.DPadDown)
                true
            } else if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // When the flag is set or the cursor is hidden, the caret jumps to the start
                // before the left move is reported.
                if (FeatureFlags.defaultFlag || !binding.editText.isCursorVisible) {
                    binding.editText.setSelection(0)
                }
                data.dPadClickListener.invoke(FireViewState.DPadLeft)
                // False lets focus still move left after the callback runs.
                false
            } else if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Consumed with no callback, so focus cannot leave the field upward.
                true
            } else {
                false
            }
        }

        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Puts the caret at the end of the text; null text gives 0.
                binding.editText.setSelection(binding.editText.text?.length ?: 0)
            }

            // Dims the icon only when the field is unfocused and empty; a focused empty field
            // keeps full opacity.
            binding.searchIcon.alpha =
                if (hasFocus == false && binding.editText.text.isNullOrEmpty()) 0.5f else 1f
        }
    }

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        binding = MoleculeSearchBarBinding.inflate(inflater, this, false)
        return binding.root
    }

    companion object
}
