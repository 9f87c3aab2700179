package com.adobe.marketing.mobile;

import com.adobe.primetime.va.plugins.aa.d;
import com.adobe.primetime.va.simple.c;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@link ACPMediaMobileServices} class implements {@link d} on top of the current {@link MediaState}.
 */
final class ACPMediaMobileServices implements d {

	/**
	 * Read and replaced only through synchronized methods of this class.
	 */
	public MediaState mediaState = new MediaState();
	public boolean enabled = true;

	@Override
	public synchronized String a() {
		return null;
	}

	@Override
	public synchronized boolean b() {
		return enabled;
	}

	@Override
	public synchronized String c() {
		return mediaState.b();
	}

	@Override
	public synchronized String d() {
		return mediaState.o();
	}

	@Override
	public synchronized String e() {
		return mediaState.e();
	}

	@Override
	public synchronized String f() {
		return mediaState.g();
	}

	/**
	 * Dispatch a new event with the provided data.
	 *
	 * @param MediaEvent          String containing the event name to be dispatched.
	 * @param videoAnalyticsData  Map containing event data to dispatch.
	 */
	@Override
	public void g(final String MediaEvent, final Map<String, Object> videoAnalyticsData) {
		Map<String, String> videoAnalyticsData2 = new HashMap<>();

		for (Map.Entry<String, Object> entry : videoAnalyticsData.entrySet()) {
			if (entry.getValue() instanceof String) {
				videoAnalyticsData2.put(entry.getKey(), (String) entry.getValue());
			} else if (entry.getValue() != null) {
				videoAnalyticsData2.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}

		// dispatch the event with the values converted to strings
		MobileCore.e(MediaEvent, videoAnalyticsData2);
	}

	@Override
	public synchronized String h() {
		return mediaState.f();
	}

	@Override
	public synchronized String i() {
		return mediaState.d();
	}

	@Override
	public synchronized String j() {
		return mediaState.a();
	}

	@Override
	public synchronized String k() {
		return null;
	}

	@Override
	public synchronized boolean l() {
		return (mediaState.n() != MobilePrivacyStatus.OPT_IN);
	}

	@Override
	public synchronized String m() {
		return mediaState.c();
	}

	/**
	 * Creates a {@link c} from the current ACPMedia state.
	 *
	 * @return a new {@link c} derived from the ACPMedia state.
	 */
	public synchronized c toSettings() {

		c settings = new c();

		settings.a = mediaState.m();
		settings.b = mediaState.i();
		settings.c = mediaState.k();
		settings.e = mediaState.l();
		settings.d = mediaState.h();
		settings.g = mediaState.q();
		settings.f = enabled;

		return settings;
	}


	/**
	 * Updates the current {@link MediaState} with the provided {@code stateUpdates}.
	 *
	 * @param id           the identifier passed along with the update
	 * @param stateUpdates a {@link EventData} containing configuration changes
	 */
	public synchronized void updateState(String id, final EventData stateUpdates) {
		mediaState.s(id, stateUpdates);
	}

	/**
	 * Determines if the minimum ACPMedia state has been populated.
	 *
	 * @return {@code true} if the required state values are available, {@code false} otherwise
	 */
	public synchronized boolean isReady() {
		return mediaState.f() != null
			&& mediaState.b() != null
			&& mediaState.c() != null
			&& mediaState.m() != null;
	}
}
