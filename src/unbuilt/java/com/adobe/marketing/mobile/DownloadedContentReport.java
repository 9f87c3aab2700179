package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains all business logic involved in generating downloaded content reports from stored hits
 * for the Media Collection Extension.
 */
class DownloadedContentReport {

	public static final String TAG = "DownloadedContentReport";

	/**
	 * Generates a downloaded content report string of offline tracking sessions in a JSON array format.
	 *
	 * @param jsonService  the App's JsonUtilityService
	 * @param mediaState   the current {@code MediaState}
	 * @param storedHits   a {@code List<MediaHit>} containing all hits stored in the database
	 *
	 * @return a string with an array of JSON objects representing all stored offline tracking sessions that
	 *		   were able to be processed into a downloaded hit report, returns empty string if an error was encountered.
	 */
	public static String generateReport2(final JsonUtilityService jsonService, final MediaState mediaState, final List<MediaHit> storedHits) {

		// Returned as is if no JSON array could be created.
		String downloadedHits = "";

		// Null services give an empty string, never null; storedHits itself must be non-null.
		if (jsonService == null || mediaState == null) {
			Log.b(TAG, "#generateReport() - JSONUtilityService or MediaState not available");
			return "";
		}

		JsonUtilityService.JSONArray jsonArray = jsonService.a("[]");
		boolean firstHitFound = false;
		boolean lastHitFound = false;
		// Track the last processed hit so a synthetic session end can reuse its playhead and
		// timestamp.
		double playhead = 0;
		long timestamp = 0;

		for (MediaHit entry : storedHits) {
			// Null entries are skipped without moving the session bounds.
			if (entry == null) {
				continue;
			}

			// drop all entries that appear before the session start event
			firstHitFound = firstHitFound || "sessionStart".equals(entry.b());
			if (!firstHitFound) {
				Log.a(TAG, "Dropping event %s as we have not yet gotten session_start.", entry.b());
				continue;
			}

			// drop all entries that appear after the session complete or session end event
			if (lastHitFound) {
				Log.a(TAG, "Dropping all remaining events as we have completed the session.");
				break;
			}

			lastHitFound = "sessionComplete".equals(entry.b()) || "sessionEnd".equals(entry.b());

			EventData vodChapterData = buildEventData(mediaState, entry);
			JsonUtilityService.JSONObject chapterJSONObject = jsonService.c(vodChapterData.M());
			// A hit that cannot be converted to JSON is left out, but its playhead and timestamp
			// are still recorded below.
			if (chapterJSONObject != null && jsonArray != null) {
				try {
					jsonArray.a(chapterJSONObject);
				} catch (final JsonException exception) {
					Log.b(TAG, exception.getMessage());
				}
			}

			playhead 	= entry.d();
			timestamp	= entry.f();
		}

		// Without a sessionStart the result is an empty string, not "[]".
		if (!firstHitFound) {
			return "";
		}

		// when session start exists but neither session complete nor session end, add an artificial session end
		if (firstHitFound && !lastHitFound) {
			final MediaHit sessionEndHit = new MediaHit("sessionEnd", new HashMap<>(), new HashMap<>(),
					new HashMap<>(), playhead, timestamp);
			EventData outcomeChapterData = buildEventData(mediaState, sessionEndHit);
			JsonUtilityService.JSONObject chapterJSONObject = jsonService.c(outcomeChapterData.M());
			if (chapterJSONObject != null && jsonArray != null) {
				try {
					jsonArray.a(chapterJSONObject);
				} catch (final JsonException exception) {
					Log.b(TAG, exception.getMessage());
				}
			}
		}

		if (jsonArray != null) {
			downloadedHits = jsonArray.toString();
		}

		return downloadedHits;
	}

	/**
	 * Returns an {@code EventData} of key-value pairs that make up a downloaded hit for a stored hit.
	 *
	 * @param mediaState   the {@code MediaState} to be used for obtaining Media and Identity data
	 * @param storedHit    the {@code MediaHit} for which the EventData will be built
	 *
	 * @return the EventData built for the stored hit
	 */
	public static EventData buildEventData(final MediaState mediaState, final MediaHit storedHit) {
		EventData eventData = new EventData();

		final String eventName = storedHit.b();
		eventData.G(MediaCollectionConstants.Report.a.a, eventName);

		// The hit's metadata maps are expected to be non-null; empty maps add no key.
		Map<String, String> stringMetadata = storedHit.a();
		if (stringMetadata.size() > 0) {
			eventData.H(MediaCollectionConstants.Report.d.a, stringMetadata);
		}
		Map<String, Variant> varMetadata = storedHit.e();
		if (varMetadata.size() > 0) {
			eventData.K(MediaCollectionConstants.Report.c.a, varMetadata);
		}

		Map<String, Variant> playerTimes = new HashMap<>();
		playerTimes.put(MediaCollectionConstants.PlayerTime.b.a, Variant.f(storedHit.f()));
		playerTimes.put(MediaCollectionConstants.PlayerTime.a.a, Variant.d(storedHit.d()));

		eventData.K(MediaCollectionConstants.Report.e.a, playerTimes);

		// Session and ad entries below are added to the map returned by storedHit.c().
		Map<String, Variant> contextData = storedHit.c();

		if (eventName.equals("sessionStart")) {
			contextData.put(MediaCollectionConstants.Session.a.a, Variant.i(mediaState.c()));
			contextData.put(MediaCollectionConstants.Session.c.a, Variant.c(mediaState.r()));

			if (mediaState.b() != null) {
				contextData.put(MediaCollectionConstants.Session.b.a, Variant.i(mediaState.b()));
			}

			if (mediaState.o() != null) {
				contextData.put(MediaCollectionConstants.Session.d.a, Variant.i(mediaState.o()));
			}

			if (mediaState.a() != null) {
				contextData.put(MediaCollectionConstants.Session.e.a, Variant.i(mediaState.a()));
			}

			if (mediaState.f() != null) {
				contextData.put(MediaCollectionConstants.Session.f.a, Variant.i(mediaState.f()));
			}

			if (mediaState.g() != null) {
				contextData.put(MediaCollectionConstants.Session.g.a, Variant.i(mediaState.g()));
			}

			String overrideCampainCode = mediaState.e();
			// Added only when the value parses as an int, e.g. "12" becomes 12; "abc" is skipped.
			if (overrideCampainCode != null && !"".equals(overrideCampainCode)) {
				try {
					contextData.put(MediaCollectionConstants.Session.h.a, Variant.e(Integer.parseInt(overrideCampainCode)));
				} catch (NumberFormatException numberFormatException) {
					// Just in case the provided value is not valid.
				}
			}

			List<VisitorID> visitorIds = mediaState.p();
			if (visitorIds.size() > 0) {
				contextData.put(MediaCollectionConstants.Session.i.a, visitorIdsToVariant(visitorIds));
			}

			// A value already present in the hit's context data wins; the state value fills in
			// only when the key is absent.
			if (!contextData.containsKey(MediaCollectionConstants.Session.l.a)) {
				contextData.put(MediaCollectionConstants.Session.l.a, Variant.i(mediaState.i()));
			}

			contextData.put(MediaCollectionConstants.Session.m.a, Variant.i(mediaState.l()));

			String userProfileLoc = mediaState.h();
			// Empty strings are left out, as are nulls.
			if (userProfileLoc != null && userProfileLoc.length() > 0) {
				contextData.put(MediaCollectionConstants.Session.n.a, Variant.i(userProfileLoc));
			}
		} else if (eventName.equals("adStart")) {
			contextData.put(MediaCollectionConstants.Ad.e.a, Variant.i(mediaState.l()));
		}

		// The context data key is omitted when nothing was collected.
		if (contextData.size() > 0) {
			eventData.K(MediaCollectionConstants.Report.b.a, contextData);
		}

		return eventData;
	}

	/**
	 * Builds a context data payload object from the visitor identifiers.
	 * @param visitorIds    a {@code List<VisitorID>} containing the available visitor IDs
	 * @return a {@link Variant} encapsulating a {@code Map<String, Variant>} that contains all visitor identifiers, keyed by ID type.
	 */
	public static Variant visitorIdsToVariant(final List<VisitorID> visitorIds) {
		Map<String, Variant> visitorIdsData = new HashMap<>();

		for (VisitorID visitorID : visitorIds) {
			Map<String, Variant> aVisitorIDData = new HashMap<>();
			aVisitorIDData.put(MediaCollectionConstants.Session.j.a, Variant.i(visitorID.b()));
			aVisitorIDData.put(MediaCollectionConstants.Session.k.a, Variant.e(visitorID.a().c()));
			// Entries are keyed by visitorID.d(), so two IDs with the same key keep only the last
			// one.
			visitorIdsData.put(visitorID.d(), Variant.p(aVisitorIDData));
		}

		return Variant.p(visitorIdsData);
	}
}
