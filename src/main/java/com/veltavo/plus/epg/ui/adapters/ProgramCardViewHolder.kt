/*
 * Fills a ProgramView card with program details, and leaves the card unchanged for any model other
 * than ProgramInfo, such as padding.
 */
package com.veltavo.plus.epg.ui.adapters

import com.veltavo.plus.epg.presentation.models.EpgProgram
import com.veltavo.plus.epg.ui.views.ProgramView

internal class ProgramCardViewHolder(val programCard: ProgramView) : ProgramItemViewHolder(programCard) {
    override fun bind(model: EpgProgram) {
        if (model is EpgProgram.ProgramInfo) {
            programCard.bindModel(model)
        }
    }
}
