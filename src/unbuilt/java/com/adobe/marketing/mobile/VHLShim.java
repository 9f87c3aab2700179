/*
 * Adapts the media tracker event interface onto a b tracker. b reads an event's name, param and
 * metadata and routes each known name to one tracker call, converting params through VHLHelper.
 * Playhead and QoE updates are not forwarded; they are cached in fields that a and c return. The
 * constructor hands this shim and the prepared settings to the b tracker it creates.
 */
package com.adobe.marketing.mobile;

import com.adobe.primetime.va.simple.b;
import com.adobe.primetime.va.simple.c;
import com.adobe.primetime.va.simple.d;

import java.util.Map;

class VHLShim implements b.b1, MediaTrackerInterface {

	public b tracker;
	/**
	 * Last QoE object that parsed; stays null until a qoeupdate succeeds and is never reset
	 * afterwards.
	 */
	public d qoeInfo = null;
	/**
	 * Last valid playhead, starting at 0.0; an update that yields -1 leaves it unchanged.
	 */
	public double playhead = 0.0;

	public VHLShim(final String id, final Map<String, Variant> config, final c settings) {
		String appName = null;
		// A non-empty config.channel value overwrites settings.b on the object passed in before
		// the tracker is built; an absent or empty value keeps what settings already held.
		if (config != null && config.containsKey("config.channel")) {
			appName = config.get("config.channel").M(null);
		}

		if (appName != null && !appName.equals("")) {
			settings.b = appName;
		}

		tracker = new b(this, settings);
	}

	@Override
	public d a() {
		return qoeInfo;
	}


	@Override
	public boolean b(final EventData eventData) {
		// Only a null EventData or a missing event name returns false; every other name, unknown
		// ones included, returns true even when nothing is dispatched.
		if (eventData == null) {
			return false;
		}

		String eventName = eventData.u("event.name", null);

		if (eventName == null) {
			return false;
		}

		Variant paramVar = eventData.y("event.param", null);
		Map<String, String> metadata = eventData.v("event.metadata", null);
		double currentTime;

		if (eventName.equals("playheadupdate")) {
			currentTime = VHLHelper.toPlayhead(paramVar);
			// -1 from VHLHelper.toPlayhead means the param held no usable playhead, so the stored
			// value stays.
			if (currentTime != -1.0) {
				playhead = currentTime;
			}
		} else if (eventName.equals("qoeupdate")) {
			d qoeInfo = VHLHelper.toQoE(paramVar);
			if (qoeInfo != null) {
				this.qoeInfo = qoeInfo;
			}
		} else if (eventName.equals("sessionstart")) {
			d media = VHLHelper.toMedia(paramVar);
			tracker.L0(media, metadata);
		} else if (eventName.equals("complete")) {
			tracker.F0();
		} else if (eventName.equals("sessionend")) {
			tracker.K0();
		} else if (eventName.equals("play")) {
			tracker.J0();
		} else if (eventName.equals("pause")) {
			tracker.I0();
		} else if (eventName.equals("bufferstart")) {
			tracker.H0(b.a1.BufferStart, null, null);
		} else if (eventName.equals("buffercomplete")) {
			tracker.H0(b.a1.BufferComplete, null, null);
		} else if (eventName.equals("seekstart")) {
			tracker.H0(b.a1.SeekStart, null, null);
		} else if (eventName.equals("seekcomplete")) {
			tracker.H0(b.a1.SeekComplete, null, null);
		} else if (eventName.equals("bitratechange")) {
			tracker.H0(b.a1.BitrateChange, null, null);
		} else if (eventName.equals("adbreakstart")) {
			d adBreakInfo = VHLHelper.toAdBreak(paramVar);
			tracker.H0(b.a1.AdBreakStart, adBreakInfo, null);
		} else if (eventName.equals("adbreakcomplete")) {
			tracker.H0(b.a1.AdBreakComplete, null, null);
		} else if (eventName.equals("adstart")) {
			d adInfo = VHLHelper.toAd(paramVar);
			tracker.H0(b.a1.AdStart, adInfo, metadata);
		} else if (eventName.equals("adskip")) {
			tracker.H0(b.a1.AdSkip, null, null);
		} else if (eventName.equals("adcomplete")) {
			tracker.H0(b.a1.AdComplete, null, null);
		} else if (eventName.equals("chapterstart")) {
			d chapterInfo = VHLHelper.toChapter(paramVar);
			tracker.H0(b.a1.ChapterStart, chapterInfo, metadata);
		} else if (eventName.equals("chapterskip")) {
			tracker.H0(b.a1.ChapterSkip, null, null);
		} else if (eventName.equals("chaptercomplete")) {
			tracker.H0(b.a1.ChapterComplete, null, null);
		} else if (eventName.equals("error")) {
			// An error reaches the tracker only when the param is a map containing error.id;
			// otherwise it is dropped and the method still returns true.
			Map<String, String> errorMap = paramVar != null ? paramVar.N(null) : null;
			if (errorMap != null && errorMap.containsKey("error.id")) {
				String errorId = errorMap.get("error.id");
				tracker.G0(errorId);
			}
		}

		return true;
	}

	@Override
	public Double c() {
		return (double) playhead;
	}
}
