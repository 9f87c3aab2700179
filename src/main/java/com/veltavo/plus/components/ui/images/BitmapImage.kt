/*
 * Decodes the image bytes held in an ImageBlobState into a bitmap each time this function runs and
 * draws it with Compose Image, cropped to the caller's modifier bounds.
 */
package com.veltavo.plus.components.ui.images

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.veltavo.plus.components.presentation.models.images.ImageBlobState
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

@Composable
fun DisplayBitmap(state: ImageBlobState, modifier: Modifier, contentDescription: String) {
    // Decodes the whole array, starting at offset 0 and reading all state.image.size bytes.
    val bitmap: Bitmap = BitmapFactoryInstrumentation.decodeByteArray(state.image, 0, state.image.size)
    // Crop fills the bounds and cuts off overflow.
    Image(
        bitmap.asImageBitmap(),
        contentDescription,
        modifier,
        contentScale = ContentScale.Crop
    )
}
