package com.veltavo.luna.data.player;

import com.veltavo.luna.core.models.data.PlayerUserAttributes;
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;

import io.reactivex.Single;

/**
 * The Player repositories contract
 */
public interface PlayerRepository {

  /**
   * Saves the playback state for an Activity
   *
   * @param playbackInfo the playback data to save
   */
  io.reactivex.Completable savePlaybackState(String activityId, PlayerUserAttributesUpdate playbackInfo);

  /**
   * Retrieve the playback information for an Activity by its Id
   *
   * @param activityId the activity to retrieve playback state/information for
   */
  Single<PlayerUserAttributes> fetchPlaybackInfo(String activityId);

  /**
   * Cancel the playback associated with this activity
   *
   * @param activityId the id of the activity to cancel playback for
   */
  io.reactivex.Completable cancelPlayback(String activityId);
}
