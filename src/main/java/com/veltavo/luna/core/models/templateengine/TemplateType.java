/*
 * Enumerates four template kinds: show, alias, URL, playlist player.
 */
package com.veltavo.luna.core.models.templateengine;

public enum TemplateType {
  SHOW,
  ALIAS,
  URL,
  PLAYLIST_PLAYER;

  TemplateType() {
  }
}
