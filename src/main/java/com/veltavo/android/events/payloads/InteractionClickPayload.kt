package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.InteractionBasePayload

/**
 * This payload contains event for on-screen click/touch/tap type interactions.
 *
 *
 * @param screenName the screen name of the last visited screen e.g. "/content/home"
 * @param screenURI the screen route of the last visited screen e.g. "/home"
 * @param location where on the screen the click originated (e.g. moduleName, tray position)
 * @param position the placement of the object: grid or horizontal order, e.g. module or tray order
 * @property element the UI that is interacted with e.g. `Button`, `DropDown`, `Slider` e.g. Button
 * @property linkBadge the small image that is overlaid on top of the poster e.g. 4K, HD, NEW, HOT
 * @property templateId unique id of the template as defined by layout service
 *
 */
class InteractionClickPayload constructor(
    screenName: String, screenURI: String, location: String, position: Int) :
    InteractionBasePayload(screenName, screenURI, location, position) {

    private var element: String? = null
    private var linkBadge: String? = null
    /**
     * searchTerm has a setter but is not described in the header comment; it is sent only when
     * set.
     */
    private var searchTerm: String? = null
    private var templateId: String? = null

    /**
     * The subclass fixes the action in init, after the base constructor has run, so every click
     * payload reports CLICK.
     */
    init {
        action = ActionType.CLICK
    }

    fun setElement(element: String): InteractionClickPayload {
        this.element = element; return this
    }

    fun setLinkBadge(linkBadge: String): InteractionClickPayload {
        this.linkBadge = linkBadge; return this
    }

    fun setSearchTerm(searchTerm: String): InteractionClickPayload {
        this.searchTerm = searchTerm; return this
    }

    fun setTemplateId(templateId: String): InteractionClickPayload {
        this.templateId = templateId; return this
    }
}
