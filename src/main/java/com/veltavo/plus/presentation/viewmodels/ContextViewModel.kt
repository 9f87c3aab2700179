/*
 * Preloads side navigation icons: loadSideNavIcons keeps only the RemoteNavBarItem menu entries
 * and hands each image to loadImage with an empty callback and the side_nav_icon_size dimension,
 * read in pixels.
 */
package com.veltavo.plus.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.ui.components.utils.loadImage

class ContextViewModel(
    private val navigationFeature: NavigationFeature,
    private val context: Context,
) : ViewModel() {
    fun loadSideNavIcons() {
        // Entries of any other type are skipped, so a menu without remote items loads nothing.
        navigationFeature.getMenuItems()
            .filterIsInstance<RemoteNavBarItem>()
            .forEach {
                loadImage(
                    context,
                    it.image,
                    {},
                    context.resources.getDimensionPixelSize(R.dimen.side_nav_icon_size),
                    true
                )
            }
    }
}
