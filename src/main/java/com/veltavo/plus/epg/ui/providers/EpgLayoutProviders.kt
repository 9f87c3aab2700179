package com.veltavo.plus.epg.ui.providers

import android.content.Context
import android.view.ViewGroup
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.databinding.EpgFragmentBinding
import com.veltavo.plus.epg.ui.views.LeftJustifiedLayoutManager

/**
 * A channel row's programmes scroll horizontally; a smooth scroll puts the target card one card
 * margin from the row's start.
 */
internal fun createChannelLayoutManager(context: Context): LeftJustifiedLayoutManager =
    LeftJustifiedLayoutManager(context, context.resources.getDimensionPixelSize(EpgResourceIds.program_card_margin))

/**
 * The guide's layout, inflated into the page container, fills that container.
 */
internal fun bindEpgLayout(viewContainer: ViewGroup, binding: EpgFragmentBinding) {
    binding.root.layoutParams = binding.root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT; height = ViewGroup.LayoutParams.MATCH_PARENT }
    viewContainer.requestLayout()
}
