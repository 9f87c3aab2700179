/*
 * Fills all available space with the surface colour and centres a circular progress indicator in
 * it. The composable takes no parameters and reads every colour from the app theme.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun PlanDivider() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner runs indeterminately and uses the primary text colour so it contrasts with
        // the surface.
        CircularProgressIndicator(color = AppTheme.colors.textPrimary)
    }
}
