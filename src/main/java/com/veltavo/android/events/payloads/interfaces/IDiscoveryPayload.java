/*
 * Carries a fixed event type plus client and product attributes; both setters return an
 * IDiscoveryPayload, so calls can be chained, as in
 * p.setClientAttributes(c).setProductAttributes(a).
 */
package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.ProductAttributes;
import com.veltavo.android.events.payloads.enums.EventType;

public interface IDiscoveryPayload {
    EventType getType();

    ClientAttributes getClientAttributes();

    ProductAttributes getProductAttributes();

    IDiscoveryPayload setProductAttributes(ProductAttributes attributes);

    IDiscoveryPayload setClientAttributes(ClientAttributes attributes);
}
