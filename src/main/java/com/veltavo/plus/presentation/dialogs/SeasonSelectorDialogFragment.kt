/*
 * Shows a bottom sheet that lists the items held by the injected ItemSelectionViewModel and closes
 * once one is picked. A tap passes the item's id to viewModel.selectItem and then dismisses the
 * sheet. The view binding exists only between onCreateView and onDestroyView. onViewCreated sets
 * up the sheet behavior first and then fills the adapter.
 */
package com.veltavo.plus.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.DialogSeasonSelectorBinding
import com.veltavo.plus.presentation.viewmodel.ItemSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SeasonSelectorDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    private val viewModel by inject<ItemSelectionViewModel>()
    private var bindingValue: DialogSeasonSelectorBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * bindingValue is null at those times.
     */
    private val binding get() = checkNotNull(bindingValue)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingValue = DialogSeasonSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // object itself may still be kept.
        bindingValue = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the dialog is created, so the sheet picks up this style.
        setStyle(STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists at this point, because a dialog fragment builds its dialog
        // before it inflates the view.
        setupBottomSheet()
        val context = requireContext()
        val adapter = SeasonSelectorAdapter(context) { targetId ->
            viewModel.selectItem(targetId)
            dismiss()
        }
        binding.selectorRecyclerView.adapter = adapter
        adapter.submitList(viewModel.items)
    }

    private fun setupBottomSheet() {
        (dialog as BottomSheetDialog).also { dialog ->
            dialog.behavior.apply {
                peekHeight = resources.getDimension(R.dimen.bottom_sheet_default_peek).toInt()
                // The sheet opens fully expanded, so the peek height only matters once the user
                // drags it down, and reaching collapsed then dismisses it.
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Collapsing closes the sheet; a half-expanded sheet is pushed down to collapsed.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> this@apply.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }
}
