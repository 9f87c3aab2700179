package com.veltavo.luna.core.models.data;

/**
 * Holds the various types of Closed Captions available.
 */
public enum ClosedCaptionType {
  /**
   * The string value, not the constant name, is what gets passed on.
   */
  SUBTITLES("subtitles"),

  CLOSED_CAPTIONS("captions"),
  ;

  public final String value;

  /**
   * Each constant carries its external string form in value.
   */
  ClosedCaptionType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
