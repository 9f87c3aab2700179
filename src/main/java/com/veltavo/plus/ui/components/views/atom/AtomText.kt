/*
 * Shows a text model's text.
 */
package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.veltavo.plus.ui.components.models.TextAtomModel

class AtomText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bindData(model: TextAtomModel) {
        // A null text leaves whatever the view already shows.
        model.text?.let { text = it }
    }
}
