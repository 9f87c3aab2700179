/*
 * Draws an ImageLoaderState through DisplayImageContent with crossfade on and
 * MainComponentIcons.leftIcon as placeholder, falling back to the imageDescription string when no
 * description is passed.
 */
package com.veltavo.plus.components.ui.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.main.components.MainComponentIcons
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

@Composable
fun DisplayImage(
    image: ImageLoaderState,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(ComponentStrings.imageDescription)
) {
    // Arguments are positional, so the icon lands in the placeholder slot, while height stays null
    // and contentScale stays Fit.
    DisplayImageContent(
        modifier,
        image,
        contentDescription,
        MainComponentIcons.leftIcon,
        crossfadeEnabled = true
    )
}
