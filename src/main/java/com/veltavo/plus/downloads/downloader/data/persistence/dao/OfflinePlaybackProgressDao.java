/*
 * Data-access contract for stored offline playback progress. It returns a Flow of rows matching a
 * user and profile, plus suspend-style deletes by profile id or by asset id that complete with
 * Unit.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.dao;

import com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface OfflinePlaybackProgressDao {

	Flow<List<ProgressEntity>> getProgressByUserAndProfile(String userId, String profileId);

	Object deleteByProfileId(String profileId, Continuation<? super Unit> continuation);

	Object deleteByAssetId(String assetId, Continuation<? super Unit> continuation);
}
