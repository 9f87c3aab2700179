/*
 * Models billing options as three data-free marker classes, each with one shared INSTANCE; with no
 * fields and no equals, only their type or identity tells them apart.
 */
package com.veltavo.luna.billing.models;

public interface BillingOption {

    final class MonthlyBillingOption implements BillingOption {
        public static final BillingOption.MonthlyBillingOption INSTANCE = new BillingOption.MonthlyBillingOption();
    }

    final class AnnualBillingOption implements BillingOption {
        public static final BillingOption.AnnualBillingOption INSTANCE = new BillingOption.AnnualBillingOption();
    }

    final class LifetimeBillingOption implements BillingOption {
        public static final BillingOption.LifetimeBillingOption INSTANCE = new BillingOption.LifetimeBillingOption();
    }
}
