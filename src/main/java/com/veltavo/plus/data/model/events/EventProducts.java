/*
 * Exposes one fixed ProductAttributes.Product constant, both as a public static field and through
 * a static getter.
 */
package com.veltavo.plus.data.model.events;

import com.veltavo.android.events.payloads.ProductAttributes;

public final class EventProducts {
    public static final ProductAttributes.Product product = ProductAttributes.Product.DISCOVERY_DTC;

    public static final ProductAttributes.Product getProduct() {
        return product;
    }
}
