/*
 * Extends the consent SDK's event listener and overrides every callback shown here with an empty
 * body. A subclass such as ConsentCallbackListener can then override only the events it cares
 * about. Each remaining event, including purpose and vendor consent changes with their id and int
 * status, is received and ignored.
 */
package com.veltavo.plus.legacy.consent;

import com.onetrust.otpublishers.headless.Public.OTEventListener;

public class OneTrustEventListener extends OTEventListener {
    @Override
    public void allSDKViewsDismissed(String id) {
    }
    @Override
    public void onHideBanner() {
    }
    @Override
    public void onHidePreferenceCenter() {
    }
    @Override
    public void onHideVendorList() {
    }
    @Override
    public void onPreferenceCenterPurposeConsentChanged(String id, int consent) {
    }
    @Override
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String id, int status) {
    }
    @Override
    public void onShowBanner() {
    }
    @Override
    public void onShowPreferenceCenter() {
    }
    @Override
    public void onShowVendorList() {
    }
    @Override
    public void onVendorListVendorConsentChanged(String id, int consent) {
    }
    @Override
    public void onVendorListVendorLegitimateInterestChanged(String id, int status) {
    }
}
