/*
 * Turns container events from a flow into navigation, using the hero banner view's context. A
 * player event launches the TV player on the event's channel. An empty event opens the identity
 * proxy activity with action extra 1. A sign-up event opens that activity for the event's asset.
 * Any other event is only logged at debug level.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.presentation.activities.TVPlayerActivity
import com.veltavo.plus.presentation.events.ContainerEvent
import timber.log.Timber

class ContainerEventCollector(private val view: ItemDetailHeroBannerView) : kotlinx.coroutines.flow.FlowCollector<ContainerEvent> {

    override suspend fun emit(value: ContainerEvent) {
        if (value is ContainerEvent.ShowPlayerContainerViewEvent) {
            TVPlayerActivity.Companion.launchChannel(view.getContext(), value.channel)
            return
        }
        if (value is ContainerEvent.ContainerEventEmpty) {
            view.getContext().startActivity(GICatProxyActivity.createIntent(view.context).putExtra("extra_action", 1))
            return
        }
        if (value is ContainerEvent.ShowSignUpViewEvent) {
            view.getContext().startActivity(GICatProxyActivity.createAssetIntent(view.context, value.giAsset))
            return
        } else {
            Timber.d("Unsupported navigation event for TV.")
        }
    }
}
