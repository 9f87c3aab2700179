/*
 * Shows the menu items as buttons in a RecyclerView and keeps one selected position. A row is
 * selected by a D-pad left or right key-up on it, or by a click when accessibility is enabled.
 * selectItem then sends an analytics click through SettingsViewModel, calls menuClickListener,
 * stores the position and rebinds all rows so isSelected follows it. D-pad down, and left on the
 * already selected first row, are passed to dPadClickListener as FireViewState values.
 */
package com.veltavo.plus.presentation

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.common.extensions.spacesToHyphens
import com.veltavo.plus.databinding.LayoutAccountMenuItemBinding
import com.veltavo.plus.extensions.isAccessibilityEnabled
import com.veltavo.plus.fire.presentation.views.model.FireViewState
import com.veltavo.plus.presentation.viewmodels.SettingsViewModel
import com.veltavo.plus.ui.components.views.atom.AtomButton

internal class MenuItemAdapter(
    private val menuClickListener: (MenuListItem) -> Unit,
    private val itemsListData: List<MenuListItem>,
    private val dPadClickListener: (FireViewState?) -> Unit,
    private val viewModel: SettingsViewModel
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    /**
     * Index into itemsListData of the highlighted row. It starts at the first item and can be
     * changed from outside through setSelectedPosition.
     */
    private var selectedPosition: Int = 0

    class MenuItemViewHolder(binding: LayoutAccountMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val button: AtomButton = binding.button

        fun setTitle(titleResId: Int) {
            button.setText(titleResId)
        }
    }

    /**
     * The click is tracked and reported first. The position is then stored, and
     * notifyDataSetChanged rebinds every row so only the new one is marked selected.
     */
    private fun selectItem(position: Int, holder: MenuItemViewHolder) {
        trackSelection(position, holder)
        menuClickListener(itemsListData[position])
        selectedPosition = position
        notifyDataSetChanged()
    }

    private fun trackSelection(i: Int, holder: MenuItemViewHolder) {
        // The resolved title, passed through spacesToHyphens, is sent as both name and linkText,
        // and the row index is sent as locationPosition.
        val title = holder.itemView.context.getString(itemsListData[i].titleResId).spacesToHyphens()
        viewModel.triggerClickEvent(
            element = ElementType2.SELECTBUTTON.value,
            locationPosition = i,
            name = title,
            linkText = title
        )
    }

    private fun setKeyListener(position: Int, holder: MenuItemViewHolder) {
        holder.itemView.setOnKeyListener { view, keyCode, event ->
            handleKeyEvent(position, holder, view, keyCode, event)
        }
    }

    /**
     * Click listeners are attached only when accessibility is enabled. Otherwise selection comes
     * only from key events.
     */
    private fun setClickListener(position: Int, holder: MenuItemViewHolder) {
        holder.itemView.context?.let { context ->
            if (context.isAccessibilityEnabled()) {
                holder.itemView.setOnClickListener { view ->
                    handleClick(position, holder, view)
                }
            }
        }
    }

    private fun handleKeyEvent(
        position: Int,
        holder: MenuItemViewHolder,
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only left/right key-up and down key-down are consumed here. Every other event returns
        // false, so the framework handles it.
        if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            when {
                // Left on the first row while it is already selected sends Empty2 instead of
                // selecting anything.
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == 0 && selectedPosition == 0 -> {
                    dPadClickListener(FireViewState.Empty2)
                }
                // Left or right on a row that is not selected selects it: with selectedPosition 0,
                // left or right on row 2 makes row 2 the selection.
                selectedPosition != position -> {
                    selectItem(position, holder)
                }
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && selectedPosition == itemsListData.size -> {
                    // Consumes the event without further action
                }
                else -> {
                    // Left or right on the row that is already selected is not consumed, so focus
                    // movement falls to the framework.
                    return false
                }
            }
        } else if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down acts on key-down, while left and right act on key-up, and the event is always
            // consumed.
            dPadClickListener(FireViewState.Content2)
        } else {
            return false
        }
        return true
    }

    private fun handleClick(position: Int, holder: MenuItemViewHolder, view: View) {
        // Clicking the row that is already selected does nothing.
        if (selectedPosition != position) {
            selectItem(position, holder)
        }
    }

    override fun getItemCount(): Int = itemsListData.size

    override fun onBindViewHolder(holder: MenuItemViewHolder, i: Int) {
        holder.setTitle(itemsListData[i].titleResId)
        setKeyListener(i, holder)
        setClickListener(i, holder)
        // isSelected is set on every bind because holders are recycled across positions.
        holder.itemView.isSelected = i == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MenuItemViewHolder {
        val binding = LayoutAccountMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuItemViewHolder(binding)
    }

    /**
     * No notify call is made here, so rows show the new selection only after they are next bound.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
