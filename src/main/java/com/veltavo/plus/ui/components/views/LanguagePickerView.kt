/*
 * Shows a list of languages in a Leanback vertical grid placed inside a given FrameLayout. The
 * constructor builds the grid presenter, creates its view holder, fills an ArrayObjectAdapter with
 * the items and binds them once. LanguagePresenter then draws each UserLanguageListItem row and
 * reports clicks to the supplied callback. After construction, selectPosition is the only public
 * way to act on the grid, and it changes only the selection.
 */
package com.veltavo.plus.ui.components.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.LanguageItemBinding
import com.veltavo.plus.presentation.models.UserLanguageListItem
import com.veltavo.plus.ui.components.models.TextAtomModel

class LanguagePickerView(
    itemView: View,
    languageClickListener: (UserLanguageListItem) -> Unit,
    items: Collection<Any>,
    columnNumber: Int = 1,
) {
    private var gridViewHolder: VerticalGridPresenter.ViewHolder
    private val gridPresenter: VerticalGridPresenter
    private val rowsAdapter: ArrayObjectAdapter

    init {
        gridPresenter = VerticalGridPresenter(columnNumber).apply {
            numberOfColumns = 1
            shadowEnabled = false
        }
        rowsAdapter = ArrayObjectAdapter(LanguagePresenter(languageClickListener))

        // The grid's view is added to itemView only when itemView is a FrameLayout.
        gridViewHolder = gridPresenter.onCreateViewHolder((itemView as? FrameLayout))
        (itemView as? FrameLayout)?.addView(gridViewHolder.view)
        gridViewHolder.gridView.setPadding(0, 0, 0, 0)

        // Items are inserted at index 0 in their collection order; entries that are not
        // UserLanguageListItem still take a row, but the presenter returns before binding them.
        rowsAdapter.clear()
        rowsAdapter.addAll(0, items)

        gridPresenter.onBindViewHolder(gridViewHolder, rowsAdapter)
    }

    /**
     * Sets the selected row by adapter index; with 5 languages, index 4 selects the last one.
     */
    fun selectPosition(index: Int) {
        gridViewHolder.gridView.selectedPosition = index
    }

    private class LanguagePresenter(
        private val languageClickListener: (UserLanguageListItem) -> Unit,
    ) : Presenter() {

        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LanguageItemBinding.inflate(layoutInflater, parent, false)

            return LanguageViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val binding = (viewHolder as? LanguageViewHolder)?.binding
            val model = item as? UserLanguageListItem ?: return

            binding?.languageName?.bindData(TextAtomModel(model.language.name))
            // The checkmark stays INVISIBLE rather than GONE, so selected and unselected rows keep
            // the same layout.
            binding?.checkmarkImage?.visibility = if (!model.isSelected) View.INVISIBLE else View.VISIBLE
            // Listeners are replaced on every bind, so a recycled row reports the model it
            // currently shows.
            binding?.root?.setOnClickListener {
                onClickItem(model)
            }
            binding?.root?.setOnFocusChangeListener { view, hasFocus ->
                applyFocusBackground(view, hasFocus)
            }
        }

        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        }

        private fun onClickItem(model: UserLanguageListItem) {
            languageClickListener.invoke(model)
        }

        /**
         * Focused rows get the brand_primary color and unfocused rows get transparent, with both
         * colors resolved through the view's own context.
         */
        private fun applyFocusBackground(view: View, hasFocus: Boolean) {
            val backgroundTintColor = if (hasFocus) {
                R.color.brand_primary
            } else {
                R.color.transparent
            }

            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    backgroundTintColor
                )
            )
        }
        class LanguageViewHolder(val binding: LanguageItemBinding) : Presenter.ViewHolder(binding.root)
    }

    companion object
}
