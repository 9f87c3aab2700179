/*
 * Takes an ad tier and registers the entitlements that go with it.
 */
package com.veltavo.luna.infrastructure.adstrategy.publishers.registers;

import com.veltavo.plus.user.entitlements.domain.models.AdTier;

public interface AdEntitlementRegister {

    void registerEntitlements(AdTier adTier);
}
