/*
 * Draws a list of icons, preceded by a dot when showDot is set; an empty list draws nothing, not
 * even the dot.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.components.text.drawTextDot
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.ui.images.DisplayIconImages

@Composable
fun IconList(
    icons: List<IconModel>,
    showDot: Boolean,
    modifier: Modifier
) {
    // Checked first so that a dot never appears on its own.
    if (!icons.isEmpty()) {
        if (showDot) {
            drawTextDot()
        }
        DisplayIconImages(icons, modifier)
    }
}
