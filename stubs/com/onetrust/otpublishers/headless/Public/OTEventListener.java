// Stand-in for OneTrust's consent UI listener (headless SDK, not served): the callbacks the app's listeners override.
package com.onetrust.otpublishers.headless.Public;

/**
 * Callbacks of the consent UI: six accept, reject and confirm hooks have empty bodies here, and
 * the rest are abstract.
 */
public abstract class OTEventListener {
    public abstract void allSDKViewsDismissed(String id);

    public void onBannerClickedAcceptAll() {
    }

    public void onBannerClickedRejectAll() {
    }

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public void onPreferenceCenterAcceptAll() {
    }

    public void onPreferenceCenterConfirmChoices() {
    }

    public abstract void onPreferenceCenterPurposeConsentChanged(String id, int consent);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String id, int status);

    public void onPreferenceCenterRejectAll() {
    }

    public abstract void onShowBanner();

    public abstract void onShowPreferenceCenter();

    public abstract void onShowVendorList();

    public void onVendorConfirmChoices() {
    }

    public abstract void onVendorListVendorConsentChanged(String id, int consent);

    public abstract void onVendorListVendorLegitimateInterestChanged(String id, int status);
}
