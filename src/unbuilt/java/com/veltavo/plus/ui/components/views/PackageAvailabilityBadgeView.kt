/*
 * Shows a text badge driven by a UiState of BadgeModel: an empty state hides the view, while a
 * success state shows it with the model's title and, if given, a background colour parsed from a
 * string. In the layout editor it shows placeholder text on the brand colour, and its default look
 * comes from the packageAvailabilityBadgeStyle theme attribute.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import bn.BadgeModel
import com.veltavo.discoveryplus.androidtv.R
import kotlin.jvm.JvmOverloads
import z4.UiState
import z4.UiStateEmpty
import z4.UiStateSuccess

class PackageAvailabilityBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : AppCompatTextView(
    context,
    attrs,
    R.attr.packageAvailabilityBadgeStyle
) {

    init {
        // Only runs in the layout editor preview, never on a device.
        if (isInEditMode) {
            text = "free"
            setBackgroundColor(ContextCompat.getColor(context, R.color.brand_primary))
        }
    }

    fun bindModel(model: UiState<BadgeModel>) {
        when (model) {
            is UiStateEmpty -> {
                // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
                visibility = GONE
            }
            is UiStateSuccess -> {
                val data = model.data
                visibility = VISIBLE
                text = data.title
                // The background is only changed when a colour is supplied.
                when (val colorModel = data.backgroundColor) {
                    is UiStateEmpty -> {
                    }
                    is UiStateSuccess -> {
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException on an unparseable string; on an empty
                        // colour state the badge keeps whatever background it already had,
                        // including one from an earlier bind.
                        setBackgroundColor(Color.parseColor(colorModel.data))
                    }
                }
            }
        }
    }
}
