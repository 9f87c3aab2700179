/*
 * Navigation targets: home and settings carry no data, while the player gets a Video and a
 * watchFromStart flag.
 */
package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.gi.common.ContentItem

sealed class ShowAction {

    object ShowHome : ShowAction()

    object ShowSettings : ShowAction()

    data class ShowVideoPlayer(
        val watchFromStart: Boolean,
        val video: Video
    ) : ShowAction()

    /**
     * giAsset defaults to null, so this and ShowAllPlans can be built without an asset.
     */
    data class ShowSignUp(val giAsset: ContentItem? = null) : ShowAction()

    data class ShowAllPlans(val giAsset: ContentItem? = null) : ShowAction()
}
