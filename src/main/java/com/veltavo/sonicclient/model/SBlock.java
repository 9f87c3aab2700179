/*
 * Holds one block of structured rich text: its key, type, depth and raw text, plus arrays of
 * entity ranges and inline style ranges for that text. It is a plain Jackson object, not a
 * JSON:API resource, and is read as an element of SBlocks.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SBlock {
  /**
   * Depth is kept as the string it arrives as, not parsed to a number.
   */
  private String depth;
  private SEntityRange[] entityRanges;
  private SStyle[] inlineStyleRanges;
  private String key;
  private String text;
  private String type;

  public final String getDepth() {
    return depth;
  }

  public final SEntityRange[] getEntityRanges() {
    return entityRanges;
  }

  public final SStyle[] getInlineStyleRanges() {
    return inlineStyleRanges;
  }

  public final String getKey() {
    return key;
  }

  public final String getText() {
    return text;
  }

  public final String getType() {
    return type;
  }

  public final void setDepth(String depth) {
    this.depth = depth;
  }

  public final void setEntityRanges(SEntityRange[] sEntityRangeArr) {
    entityRanges = sEntityRangeArr;
  }

  public final void setInlineStyleRanges(SStyle[] sStyleArr) {
    inlineStyleRanges = sStyleArr;
  }

  public final void setKey(String key) {
    this.key = key;
  }

  public final void setText(String text) {
    this.text = text;
  }

  public final void setType(String type) {
    this.type = type;
  }
}
