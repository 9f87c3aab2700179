/*
 * Enumerates the payment methods, each carrying a display string and a flag that marks it as
 * third-party.
 */
package com.veltavo.plus.presentation.models;

public enum PaymentMethod {
    PAY_PAL("PayPal", false),
    AD_YEN("AdyenCheckout", false),
    GOOGLE("Google", true),
    AMAZON("Amazon", true);
    
    public final String displayName;
    /**
     * True only for GOOGLE and AMAZON; PAY_PAL and AD_YEN are false.
     */
    public final boolean thirdParty;

    private PaymentMethod(String displayName, boolean thirdParty) {
        this.displayName = displayName;
        this.thirdParty = thirdParty;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean isThirdParty() {
        return this.thirdParty;
    }
}
