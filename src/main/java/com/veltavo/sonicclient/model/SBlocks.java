/*
 * A structured rich-text document: an ordered array of blocks plus a map from string keys to
 * entity data. It is read as the richTextContent of SBodyRichText.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SBlocks {
  private SBlock[] blocks;
  private Map<String, SEntityData> entityMap;

  public final SBlock[] getBlocks() {
    return blocks;
  }

  public final Map<String, SEntityData> getEntityMap() {
    return entityMap;
  }

  public final void setBlocks(SBlock[] sBlockArr) {
    blocks = sBlockArr;
  }

  public final void setEntityMap(Map<String, SEntityData> entityMap) {
    this.entityMap = entityMap;
  }
}
