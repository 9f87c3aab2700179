/*
 * Supplies the tracker used when downloaded content is not enabled. Its a is the exact negation of
 * MediaCollectionTrackerProvider's a, so only one of the two accepts a given config. b creates and
 * registers the ACPMediaMobileServices that c updates and that d and e read.
 */
package com.adobe.marketing.mobile;

import com.adobe.mobile.a;
import com.adobe.primetime.va.simple.c;

import java.util.Map;

class VHLTrackerProvider implements MediaTrackerProviderInterface {
	public ACPMediaMobileServices mobileServices;

	@Override
	public boolean a(final Map<String, Variant> config) {
		return !(config != null &&
						 config.containsKey("config.downloadedcontent")) ||
					   !config.get("config.downloadedcontent").I(false);
	}

	@Override
	public boolean b(final PlatformServices platformServices) {
		mobileServices = new ACPMediaMobileServices();
		a.b(mobileServices);
		return true;
	}

	@Override
	public void c(final String id, final EventData stateData) {
		mobileServices.updateState(id, stateData);
	}

	@Override
	public boolean d() {
		return mobileServices.isReady();
	}

	@Override
	public MediaTrackerInterface e(final String id, final Map<String, Variant> trackerConfig) {
		// toSettings builds a new settings object on each call, so VHLShim's channel overwrite
		// affects only this tracker.
		c settings = mobileServices.toSettings();
		return new VHLShim(id, trackerConfig, settings);
	}

	@Override
	public boolean shutdown() {
		mobileServices = null;
		return true;
	}
}
