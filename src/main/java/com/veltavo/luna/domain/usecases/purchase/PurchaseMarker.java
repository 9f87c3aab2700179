/*
 * Empty marker interface with no members and no behavior of its own.
 */
package com.veltavo.luna.domain.usecases.purchase;

public interface PurchaseMarker {
}
