/*
 * Kinds of content a collection item can point to, as returned by SCollectionItem.type().
 */
package com.veltavo.sonicclient.model;

public enum SCollectionItemType {
  SShowItem,
  SVideoItem,
  SLinkItem,
  SChannelItem,
  SCollection,
  SArticle,
  SRawContent,
  SUnknownItem;
}
