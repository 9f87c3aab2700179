/*
 * Shows a list of icons inside a classic Android view. setIcons stores the list in compose state,
 * and Content redraws it on the app surface. Unlike the badge view, an empty list is still passed
 * on to the icon composable.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.veltavo.plus.common.ui.theme.AppSurface
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.ui.images.DisplayIconImages

open class ContentDescriptorViewInterop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts empty; each write from setIcons triggers a recomposition of Content.
     */
    private val iconsState: MutableState<List<IconModel>> = mutableStateOf(emptyList())

    fun setIcons(icons: List<IconModel>) {
        iconsState.value = icons
    }

    init {
        // Sample content for the layout editor preview
        if (isInEditMode) {
            iconsState.value = arrayListOf(IconModel(ImageLoaderState.NetworkImageState("")))
        }
    }

    @Composable
    override fun Content() {
        AppSurface {
            DisplayIconImages(iconsState.value)
        }
    }
}
