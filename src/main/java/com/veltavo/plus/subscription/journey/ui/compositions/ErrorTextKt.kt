/*
 * Shows an error string as large (32.sp) centred text over the whole available area.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
public fun ErrorText(error: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Text fills the whole column itself, so TextAlign.Center centres its lines across the
        // width, while the column's own centring has no spare room to act on.
        Text(
            text = error,
            modifier = Modifier.fillMaxSize(),
            fontSize = 32.sp,
            textAlign = TextAlign.Center
        )
    }
}
