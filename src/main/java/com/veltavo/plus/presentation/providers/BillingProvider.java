/*
 * Contract supplying the BillingRepository, exposed under the name getBillingClient.
 */
package com.veltavo.plus.presentation.providers;

import com.veltavo.luna.billing.BillingRepository;

public interface BillingProvider {
    BillingRepository getBillingClient();
}
