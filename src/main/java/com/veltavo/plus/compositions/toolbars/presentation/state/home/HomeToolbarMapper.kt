/*
 * Turns a profile and its click callback into toolbar Content holding exactly one profile icon.
 * The reducer calls it when handling DisplayProfile.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIconState
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import com.veltavo.plus.kotlin.mapper.Mapper

class HomeToolbarMapper(
    private val imageLoaderStateMapper: ImageDownloadsMapper
) : Mapper<Pair<Profile, () -> Unit>, HomeToolbarState> {

    /**
     * The badge is always off. A null profile name becomes an empty description, and the avatar
     * image is converted by the image downloads mapper.
     */
    override fun map(param: Pair<Profile, () -> Unit>): HomeToolbarState {
        val icons = mutableListOf<HomeToolbarIcon>()
        val (profile, onClicked) = param
        icons.add(
            HomeToolbarIcon.ProfileIcon(
                homeToolbarIconState = HomeToolbarIconState(
                    onClicked = onClicked,
                    hasBadge = false,
                    contentDescriptor = profile.profileName ?: "",
                    imageLoaderState = imageLoaderStateMapper.map(profile.avatarImage)
                )
            )
        )
        // Example: a profile named "Main" with no avatar gives Content with one ProfileIcon whose
        // contentDescriptor is "Main".
        return HomeToolbarState.Content(icons)
    }
}
