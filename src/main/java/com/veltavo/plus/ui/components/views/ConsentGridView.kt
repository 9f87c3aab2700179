/*
 * Shows consent options in a one-column Leanback vertical grid placed inside a FrameLayout host,
 * with a checkbox on each option whose item asks for one. The first and last checkbox rows are
 * worked out from the items when the view is built and handed to ConsentPresenter. The presenter
 * reports checkbox changes through consentClickListener and passes D-pad up or down to the
 * callbacks when pressed on those edge rows. requestFocus lets a caller move focus into the grid
 * at its top or bottom edge.
 */
package com.veltavo.plus.ui.components.views

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.ItemConsentBinding
import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem
import com.veltavo.plus.ui.components.models.TextAtomModel

class ConsentGridView(
    itemView: View,
    consentClickListener: (UserTermOptionListItem, Boolean) -> Unit,
    nextFocusUpCallback: () -> Unit,
    nextFocusDownCallback: () -> Unit,
    private val items: List<UserTermOptionListItem>,
    columns: Int = 1,
) {
    private val gridPresenter: VerticalGridPresenter = VerticalGridPresenter(columns).also { presenter ->
        presenter.numberOfColumns = 1
        presenter.shadowEnabled = false
    }

    private lateinit var gridViewHolder: VerticalGridPresenter.ViewHolder

    companion object;
    enum class FocusDirection {
        TOP,
        BOTTOM,
    }

    /**
     * These are computed once, and they must be declared before adapter because the presenter
     * receives them as constructor arguments.
     */
    private val topPosition = findSelectedPosition()
    private val bottomPosition = findLastSelectedIndex()

    private val adapter: ArrayObjectAdapter =
        ArrayObjectAdapter(
            ConsentPresenter(
                topPosition,
                bottomPosition,
                consentClickListener,
                nextFocusUpCallback,
                nextFocusDownCallback,
            ),
        )

    init {
        // The grid is attached only when itemView is a FrameLayout.
        gridViewHolder = gridPresenter.onCreateViewHolder(itemView as? FrameLayout)
        (itemView as? FrameLayout)?.addView(gridViewHolder.view)
        gridViewHolder.gridView.setPadding(0, 0, 0, 0)
        // Binding the filled adapter to the holder is what populates the grid, so items are added
        // before onBindViewHolder.
        adapter.clear()
        adapter.addAll(0, getItems())
        gridPresenter.onBindViewHolder(gridViewHolder, adapter)
    }

    fun findSelectedPosition(): Int {
        // Gives the index of the first item with a checkbox, or 0 when no item has one; for
        // showCheckbox values [false, true, true] it returns 1.
        return ((items.indexOfFirst { it.showCheckbox }).takeIf { it != -1 } ?: 0)
    }

    fun getItems() = items

    fun findLastSelectedIndex(): Int {
        // Gives lastIndex when the last item has a checkbox, else -1. [false, true, true] gives 2
        // and [true, false] gives -1. items must be non-empty, since last() throws otherwise.
        return if (this.items.last().showCheckbox) {
            this.items.lastIndex
        } else {
            -1
        }
    }

    fun requestFocus(gridFocusDirection: FocusDirection): Boolean {
        var shouldFocus = false
        when (gridFocusDirection) {
            FocusDirection.TOP -> {
                // topPosition is never below 0, so the TOP direction always selects a row and
                // takes focus.
                if (topPosition > -1) {
                    gridViewHolder.gridView.selectedPosition = topPosition
                    shouldFocus = true
                }
            }

            FocusDirection.BOTTOM -> {
                // A bottom position of -1 makes this return false, which lets the caller send
                // focus somewhere else.
                if (bottomPosition > -1) {
                    gridViewHolder.gridView.selectedPosition = bottomPosition
                    shouldFocus = true
                }
            }
        }
        if (shouldFocus) {
            gridViewHolder.gridView.requestFocus()
            return true
        }

        return false
    }

    class ConsentPresenter(
        val topItemPosition: Int,
        val bottomItemPosition: Int,
        val consentClickListener: (UserTermOptionListItem, Boolean) -> Unit,
        val nextFocusUpCallback: () -> Unit,
        val nextFocusDownCallback: () -> Unit,
    ) : Presenter() {
        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        }

        override fun onCreateViewHolder(parent: ViewGroup): Vh {
            val binding: ItemConsentBinding =
                ItemConsentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Vh(binding)
        }

        @Suppress("NestedBlockDepth")
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
            // Holders not of type Vh, or items not of type UserTermOptionListItem, are left
            // unbound.
            val view = ((viewHolder as? Vh)?.binding)
            (item as? UserTermOptionListItem)?.let { data ->

                view?.consentOptionText?.bindData(
                    TextAtomModel(text = (androidx.core.text.HtmlCompat.fromHtml(data.text, 0)).toString()),
                )
                // Checkbox rows and plain text rows get different text colors.
                viewHolder?.view?.context?.let { context ->
                    view?.consentOptionText?.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            context,
                            if (data.showCheckbox) R.color.neutral_10_alpha70 else R.color.free_trial_instruction_color,
                        ),
                    )
                }

                view?.consentOptionCheckbox?.visibility = if (data.showCheckbox) View.VISIBLE else View.GONE
                // The old listener is removed first, so setting isChecked on a reused view cannot
                // report the previous item's state through consentClickListener.
                view?.consentOptionCheckbox?.setOnCheckedChangeListener(null)
                view?.consentOptionCheckbox?.isChecked = data.checked

                view?.consentOptionCheckbox?.setOnCheckedChangeListener { compoundButton, isChecked ->
                    consentClickListener(data, isChecked)
                }

                view?.consentOptionCheckbox?.setOnKeyListener { v, keyCode, event ->
                    when {
                        // Only key-down is handled, so each press fires a callback once. Returning
                        // true consumes the key at the top or bottom row so the grid does not move
                        // focus itself, and false leaves normal navigation in place.
                        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                            data.position == topItemPosition -> {
                            nextFocusUpCallback.invoke()
                            true
                        }
                        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                            data.position == bottomItemPosition -> {
                            nextFocusDownCallback.invoke()
                            true
                        }
                        else -> false
                    }
                }

                // Forward focus from the row to its checkbox
                view?.root?.setOnFocusChangeListener { _, hasFocus: Boolean ->
                    if (hasFocus) {
                        view.consentOptionCheckbox?.requestFocus()
                    }
                }
            }
        }

        /**
         * Keeps the view binding so onBindViewHolder can reach the row's text and checkbox.
         */
        class Vh(val binding: ItemConsentBinding) : Presenter.ViewHolder(binding.root)
    }
}
