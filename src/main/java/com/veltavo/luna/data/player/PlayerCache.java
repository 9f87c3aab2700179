package com.veltavo.luna.data.player;

import com.veltavo.luna.core.models.data.PlaylistPlayerPageModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides an in memory cache for the player
 */
public final class PlayerCache {

  /**
   * Shared process-wide map with insertion order kept; it is not synchronized, so concurrent
   * writers need outside locking.
   */
  public static final Map<String, PlaylistPlayerPageModel> cache;

  public static final Map getCache() {
    return cache;
  }

  static {
    cache = new LinkedHashMap();
  }
}
