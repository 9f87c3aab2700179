/*
 * Shows a row of program cards whose widths follow each program's duration. Each position has its
 * own view type, so a holder is created per item and sized once from its durationDp, while binding
 * fills in program details.
 */
package com.veltavo.plus.epg.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.presentation.models.EpgProgram
import com.veltavo.plus.epg.ui.factories.EpgRenderBinder
import com.veltavo.plus.epg.ui.views.ProgramView

internal class ProgramCardAdapter(val programs: List<EpgProgram>, val programControls: EpgRenderBinder) :
    RecyclerView.Adapter<ProgramItemViewHolder>() {

    override fun onBindViewHolder(holder: ProgramItemViewHolder, position: Int) =
        holder.bind(programs[position])

    override fun getItemCount(): Int = programs.count()

    /**
     * The second parameter is the view type, which equals the position, so it indexes programs
     * directly. Padding and ProgramInfo get the same focusable ProgramView and differ only because
     * binding skips padding, leaving that card empty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProgramItemViewHolder {
        val itemToBind = programs[position]
        return when (itemToBind) {
            is EpgProgram.Padding -> {
                val paddedCard = ProgramView(
                    parent.context, null, 0, programControls.arguments.viewModelStoreOwner, programControls
                ).apply { isFocusable = true }
                ProgramCardViewHolder(paddedCard)
            }
            is EpgProgram.ProgramInfo -> {
                val programCard = ProgramView(
                    parent.context, null, 0, programControls.arguments.viewModelStoreOwner, programControls
                ).apply { isFocusable = true }
                ProgramCardViewHolder(programCard)
            }
        }.apply { applyCardWidth(itemToBind.durationDp) }
    }

    // The view type is the item position; onCreateViewHolder reads it back as an index.
    override fun getItemViewType(position: Int): Int = position
}
