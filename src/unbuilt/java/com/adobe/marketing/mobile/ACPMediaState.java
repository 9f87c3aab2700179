package com.adobe.marketing.mobile;

/**
 * State holder for the ACPMedia extension.
 */
class ACPMediaState {

	/**
	 * Creates a holder with no fields set.
	 */
	public ACPMediaState() {
		MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
	}
}
