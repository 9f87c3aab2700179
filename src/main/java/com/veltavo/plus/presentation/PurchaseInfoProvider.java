/*
 * Contract supplying a PurchaseFeature.IAPConfig value.
 */
package com.veltavo.plus.presentation;

import com.veltavo.luna.features.purchase.PurchaseFeature;

public interface PurchaseInfoProvider {
    PurchaseFeature.IAPConfig getPurchaseInfo();
}
