/*
 * Base for the event payloads here: it stores client and product attributes through chained
 * setters and leaves the event type to subclasses. It is Java Serializable.
 */
package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import java.io.Serializable

abstract class DiscoveryPayload : Serializable, IDiscoveryPayload {

    private var clientAttributes: ClientAttributes? = null
    private var productAttributes: ProductAttributes? = null

    /**
     * The !! throws a NullPointerException if setClientAttributes has not run first; product
     * attributes below behave the same way.
     */
    @Deprecated("do not directly use")
    override fun getClientAttributes() = clientAttributes!!

    @Deprecated("do not directly use")
    override fun getProductAttributes() = productAttributes!!

    /**
     * A subclass that does not override this fails on the first call, so each concrete event must
     * return its own EventType.
     */
    override fun getType(): EventType {
        throw RuntimeException("Type must be provided by subclasses")
    }
    override fun setClientAttributes(attributes: ClientAttributes): IDiscoveryPayload {
        clientAttributes = attributes
        return this
    }
    override fun setProductAttributes(attributes: ProductAttributes): IDiscoveryPayload {
        productAttributes = attributes
        return this
    }
}
