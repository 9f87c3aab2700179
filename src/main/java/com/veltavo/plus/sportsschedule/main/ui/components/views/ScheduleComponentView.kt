/*
 * Abstract base for the schedule section views: a FrameLayout that can look up dependencies
 * through Koin and keeps a ViewModelStoreOwner for its subclasses. Each subclass fills itself by
 * implementing bind.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleSection
import org.koin.core.component.KoinComponent

abstract class ScheduleComponentView(
    context: Context,
    clickListener: ComponentRenderer.ItemSelectedListener,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open val viewModelStoreOwner: ViewModelStoreOwner,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Called with the section to show; each concrete view decides how the section is drawn into
     * this layout.
     */
    abstract fun bind(section: ScheduleSection)
}
