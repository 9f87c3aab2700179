/*
 * Base holder for EPG cards that can size its view to a pixel width and the fixed card height from
 * resources.
 */
package com.veltavo.plus.epg.ui.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.presentation.models.EpgProgram

internal abstract class ProgramItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: EpgProgram)

    /**
     * Width is durationWidth truncated to Int minus the margin, placed as a right margin, so card
     * and gap span durationWidth. For example, 200.7 with a 10 px margin gives a width of 190.
     * Existing layout params are replaced.
     */
    fun applyCardWidth(durationWidth: Float): View = itemView.apply {
        val margin = resources.getDimension(EpgResourceIds.program_card_margin).toInt()
        (durationWidth.toInt() - margin)
            .let { width ->
                val height = resources.getDimension(EpgResourceIds.program_card_height).toInt()
                val lp = ConstraintLayout.LayoutParams(width, height)
                lp.setMargins(0, 0, margin, 0)
                layoutParams = lp
            }
    }
}
