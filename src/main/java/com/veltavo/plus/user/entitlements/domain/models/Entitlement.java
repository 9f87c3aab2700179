/*
 * Contract for any entitlement that can report whether it is currently active.
 */
package com.veltavo.plus.user.entitlements.domain.models;

public interface Entitlement {
    boolean isActive();
}
