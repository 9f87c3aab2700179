/*
 * Draws the search icon from resources at half opacity, centered, with its height taken from the
 * search bar's default dimension resource.
 */
package com.veltavo.plus.common.ui.compositions.searchbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.veltavo.plus.compositions.searchbar.ui.SearchBarDimens
import com.veltavo.plus.compositions.searchbar.ui.SearchBarDrawables

@Composable
fun SearchBar() {
    val iconModifier = Modifier
        .height(dimensionResource(SearchBarDimens.defaultDimension))
        .alpha(0.5f)
    // The null content description means accessibility services get no label for this icon.
    Image(
        painterResource(SearchBarDrawables.searchIcon),
        null,
        iconModifier,
        Alignment.Center
    )
}
