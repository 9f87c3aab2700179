/*
 * Converts Variant values describing ad breaks, ads, chapters, media and QoE into objects built by
 * the static factory methods of b, and reads the playhead out of a time-state map. Each converter
 * first parses the Variant through the matching info class and returns null when that parse yields
 * null, so callers get null for input that does not parse.
 */
package com.adobe.marketing.mobile;

import com.adobe.primetime.va.simple.b;
import com.adobe.primetime.va.simple.d;

import java.util.Map;

class VHLHelper {
	public static d toAdBreak(final Variant adBreakVar) {
		AdBreakInfo adBreakInfo = AdBreakInfo.b(adBreakVar);
		if (adBreakInfo == null) {
			return null;
		}

		String name = adBreakInfo.c();
		long position = adBreakInfo.d();
		double startTime = adBreakInfo.e();

		return b.x0(name, position, startTime);
	}

	public static d toAd(final Variant adVar) {
		AdInfo info = AdInfo.b(adVar);
		if (info == null) {
			return null;
		}

		String id = info.e();
		String name = info.c();
		long position = info.f();
		double length = info.d();
		return b.y0(id, name, position, length);
	}

	public static d toChapter(final Variant chapterVar) {
		ChapterInfo info = ChapterInfo.b(chapterVar);
		if (info == null) {
			return null;
		}

		String name = info.d();
		long position = info.e();
		double startTime = info.c();
		double length = info.f();
		return b.z0(name, position, startTime, length);
	}

	public static d toMedia(final Variant mediaObjVal) {
		MediaInfo mediaObj = MediaInfo.b(mediaObjVal);
		if (mediaObj == null) {
			return null;
		}

		String id = mediaObj.h();
		String name = mediaObj.c();
		String streamUrl = mediaObj.j();
		// Any media type other than Video is mapped to Audio.
		b.c1 mediaType = mediaObj.e() == MediaType.Video ? b.c1.Video : b.c1.Audio;
		d media = b.A0(id, name, mediaObj.d(), streamUrl, mediaType);
		media.n("resumed", mediaObj.k());
		media.n("preroll_tracking_waiting_time", mediaObj.i());
		return media;
	}

	public static double toPlayhead(final Variant timeStateVar) {
		if (timeStateVar == null) {
			// -1 marks "no playhead" for a null Variant, a non-map value or a missing
			// time.playhead key; VHLShim checks for it and then keeps its previous playhead.
			return -1;
		}
		Map<String, Variant> timeStateMap = timeStateVar.R(null);
		if (timeStateMap == null) {
			return -1;
		}

		double playhead = -1;
		if (timeStateMap.containsKey("time.playhead")) {
			playhead = timeStateMap.get("time.playhead").J(-1);
		}
		return playhead;
	}

	public static d toQoE(final Variant qoeVar) {
		QoEInfo info = QoEInfo.b(qoeVar);
		if (info == null) {
			return null;
		}

		// The casts truncate bitrate and startup time toward zero, e.g. a bitrate of 1500.9
		// becomes 1500.
		long bitrate = (long) info.c();
		double fps = info.f();
		double droppedFrames = info.e();
		long startupTime = (long) info.d();
		return b.B0(bitrate, fps, droppedFrames, startupTime);
	}
}
