/*
 * Provides the offline collection tracker. It accepts a configuration only when downloaded content
 * is enabled, and b creates one MediaOfflineService that c feeds with state updates and every
 * tracker made by e shares; shutdown drops that service again.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

class MediaCollectionTrackerProvider implements MediaTrackerProviderInterface {
	public MediaOfflineService offlineService;

	@Override
	public boolean a(final Map<String, Variant> config) {
		// The null and containsKey checks come first, so a null map or a missing key yields false
		// before get is called.
		return (config != null &&
				config.containsKey("config.downloadedcontent")) &&
				config.get("config.downloadedcontent").I(false);

	}

	@Override
	public boolean b(final PlatformServices platformService) {
		// b must run before c or e, since both use the service created here.
		offlineService = new MediaOfflineService(platformService);
		return true;
	}

	@Override
	public void c(final String id, final EventData stateData) {
		offlineService.o(id, stateData);
	}

	@Override
	public boolean d() {
		return true;
	}

	@Override
	public MediaTrackerInterface e(final String id, final Map<String, Variant> trackerConfig) {
		return new MediaCollectionTracker(offlineService, trackerConfig);
	}

	@Override
	public boolean shutdown() {
		offlineService = null;
		return true;
	}
}
