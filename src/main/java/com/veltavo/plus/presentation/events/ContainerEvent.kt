/*
 * Sealed set of container events; ContainerEventEmpty carries no data, and the sign-up event's
 * content item defaults to null.
 */
package com.veltavo.plus.presentation.events

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.gi.common.ContentItem

sealed class ContainerEvent {
    data class ShowPlayerContainerViewEvent(val channel: Channel) : ContainerEvent()
    data class ShowSignUpViewEvent(val giAsset: ContentItem? = null) : ContainerEvent()
    object ContainerEventEmpty : ContainerEvent()
}
