package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;

import java.util.Map;

/**
 * Rich-text document: entityMap keys are the entity references used by each block's entity ranges.
 */
@p(ignoreUnknown = true)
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

  public final void setEntityMap(Map<String, SEntityData> map) {
    entityMap = map;
  }
}
