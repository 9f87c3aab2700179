/*
 * Holds one inflated time label and writes the formatted time string into its text view.
 */
package com.veltavo.plus.epg.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.databinding.EpgTextBinding

internal class TimeBarViewHolder(
    val binding: EpgTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindTime(time: String) {
        binding.text.text = time
    }
}
