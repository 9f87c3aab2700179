/*
 * Combines the playback event and content info contracts into one type without adding members.
 */
package com.veltavo.adtech.core.modules.events;

public interface ContentPlaybackEvent extends PlaybackEvent, ContentInfo {}
