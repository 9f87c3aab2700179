package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.InteractionBasePayload

/**
 * This payload contains event for on-screen impression type interactions.
 *
 *
 * @param screenName the screen name of the last visited screen e.g. "/content/home"
 * @param screenURI the screen route of the last visited screen e.g. "/home"
 * @param location where on the screen the click originated (e.g. moduleName, tray position)
 * @param position the placement of the object: grid or horizontal order, e.g. module or tray order
 * @property linkBadge the small image that is overlaid on top of the poster e.g. 4K, HD, NEW, HOT
 *
 */
class InteractionImpressionPayload constructor(
    screenName: String, screenURI: String, location: String, position: Int) : InteractionBasePayload(screenName, screenURI, location, position) {

    private var linkBadge: String? = null
    private var network: String? = null

    /**
     * Forces IMPRESSION on every instance; calling setNetwork does not change the action.
     */
    init {
        action = ActionType.IMPRESSION
    }

    fun setLinkBadge(linkBadge: String): InteractionImpressionPayload {
        this.linkBadge = linkBadge; return this
    }

    /**
     * Returns Unit, unlike setLinkBadge, so it must be the last call in a chain.
     */
    fun setNetwork(network: String) {
        this.network = network
    }
}
