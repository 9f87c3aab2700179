/*
 * Shows one schedule section as a titled strip of video cards, using a ScheduleAdapter on the
 * inflated grid. bind decides whether the section appears at all. A non-empty section gets full
 * width, focus, fresh adapter data and a title. An empty one collapses to zero size and stops
 * focus from reaching its children. The title depends on the section variant, and secondary
 * sections show the hour of their date. Date formats and the time-label mapper come from Koin
 * inject delegates.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleSection
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleComponentView
import com.veltavo.plus.sportsschedule.television.TelevisionDrawableIds
import com.veltavo.plus.sportsschedule.television.TelevisionStringIds
import com.veltavo.plus.sportsschedule.television.TelevisionThemeIds
import com.veltavo.plus.sportsschedule.television.databinding.TelevisionGridBinding
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleRowView(
    context: Context,
    clickListener: ComponentRenderer.ItemSelectedListener,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val viewModelStoreOwner: ViewModelStoreOwner
) : ScheduleComponentView(context, clickListener, attrs, defStyleAttr, viewModelStoreOwner) {
    /**
     * Inflates the layout straight into this FrameLayout, so binding's views are children of this
     * view.
     */
    private val binding = TelevisionGridBinding.inflate(LayoutInflater.from(context), this, true)
    private val timeFormat by inject<DateFormats>()
    private val timeStampMapper: TimeStampLiveVideoLabelMapper by inject()

    /**
     * Reading timeStampMapper here resolves its lazy inject delegate while the view is being
     * built, so Koin must be able to supply the mapper at that point.
     */
    private val adapter = ScheduleAdapter(clickListener, timeStampMapper)

    init {
        binding.gridView.adapter = adapter
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            binding.gridView.resources,
            TelevisionDrawableIds.iconSelectedRes,
            null
        )?.let { decoration.setDrawable(it) }
        binding.gridView.addItemDecoration(decoration)
    }

    override fun bind(model: ScheduleSection) {
        if (model.items.isNotEmpty()) {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            isFocusable = true
            isFocusableInTouchMode = true
            // The row takes focus itself only when none of its cards can take it.
            descendantFocusability = FrameLayout.FOCUS_AFTER_DESCENDANTS
            updateAdapter(model)
            bindLabel(model)
        } else {
            // The adapter keeps its previous items here, so the zero size and blocked descendant
            // focus keep those old cards unreachable.
            layoutParams = FrameLayout.LayoutParams(0, 0)
            isFocusable = false
            isFocusableInTouchMode = false
            descendantFocusability = FrameLayout.FOCUS_BLOCK_DESCENDANTS
        }
    }

    fun updateAdapter(model: ScheduleSection) = with (adapter) {
        // Sets all three pieces of adapter state and then rebinds every visible row, because the
        // adapter reads items directly.
        templateEngine = model.componentRenderer
        items = model.items
        notifyDataSetChanged()
    }

    fun bindLabel(model: ScheduleSection) {
        when (model) {
            is ScheduleSection.ScheduleSectionPrimary -> binding.apply {
                // Locale.ROOT keeps upper-casing independent of the device language.
                title.text = context.getString(TelevisionThemeIds.secondaryThemeRes).uppercase(Locale.ROOT)
                separator.setBackgroundColor(ContextCompat.getColor(context, TelevisionStringIds.subtitleRes))
            }
            is ScheduleSection.ScheduleSectionSecondary -> binding.apply {
                // Secondary sections title themselves with their date's hour.
                title.text = formatTime(model.date)
                separator.setBackgroundColor(ContextCompat.getColor(context, TelevisionStringIds.titleRes))
            }
        }
    }

    // Formats the date's full hour, with the minutes cleared.
    fun formatTime(date: Date): String = timeFormat.timeFormat.format(
        Calendar.getInstance().apply {
            // Calendar.getInstance uses the device's default time zone, so a date at 14:37 local
            // time is formatted as 14:00; seconds are left as they are.
            time = date
            set(Calendar.MINUTE, 0)
        }.time
    )
}
