/*
 * Maps a collectionItem resource: an entry in a collection that points at content through one of
 * several relationships, namely show, video, link, channel, collection, article, raw content,
 * taxonomy node or images. Its own attributes are only titles, a description and publish window
 * strings. type() turns whichever relationship is set into an SCollectionItemType value, checking
 * them in a fixed order, so callers can branch on one enum instead of testing each field. The meta
 * map holds the resource's free-form JSON:API meta.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "collectionItem")
public final class SCollectionItem extends SCollectionBase {
  @Relationship(value = "channel")
  private SChannel channel;
  @Relationship(value = "rawContent")
  private SRawContent rawContent;
  @Relationship(value = "link")
  private SLink link;
  @Relationship(value = "show")
  private SShow show;
  @Relationship(value = "video")
  private SVideo video;
  @Relationship(value = "taxonomyNode")
  private STaxonomy taxonomy;
  @Relationship(value = "article")
  private SArticle article;
  @Relationship(value = "image")
  private SImage image;
  @Relationship(value = "images")
  private List<SImage> images;
  @Relationship(value = "collection")
  private SCollection collection;
  private String description;
  /**
   * The publish window is kept as raw strings, with no date parsing.
   */
  private String publishEnd;
  private String publishStart;
  private String title;
  private String secondaryTitle;
  /**
   * Keyed by meta member name; each value is whatever Jackson produced for that JSON value, so
   * value types vary.
   */
  @Meta
  private Map<String, ? extends Object> meta;

  public final SArticle getArticle() {
    return article;
  }

  public final SChannel getChannel() {
    return channel;
  }

  public final SCollection getCollection() {
    return collection;
  }

  public final String getDescription() {
    return description;
  }

  public final SImage getImage() {
    return image;
  }

  public final List<SImage> getImages() {
    return images;
  }

  public final SLink getLink() {
    return link;
  }

  /**
   * Returns the same map, not a copy, retyped by an unchecked cast so that callers can read values
   * as Object.
   */
  public final Map<String, Object> getMeta() {
    Map<String, ?> map = meta;
    return (Map<String, Object>) map;
  }

  public final String getPublishEnd() {
    return publishEnd;
  }

  public final String getPublishStart() {
    return publishStart;
  }

  public final SRawContent getRawContent() {
    return rawContent;
  }

  public final String getSecondaryTitle() {
    return secondaryTitle;
  }

  public final SShow getShow() {
    return show;
  }

  public final STaxonomy getTaxonomy() {
    return taxonomy;
  }

  public final String getTitle() {
    return title;
  }

  public final SVideo getVideo() {
    return video;
  }

  public final void setArticle(SArticle sArticle) {
    article = sArticle;
  }

  public final void setChannel(SChannel sChannel) {
    channel = sChannel;
  }

  public final void setCollection(SCollection sCollection) {
    collection = sCollection;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setImage(SImage sImage) {
    image = sImage;
  }

  public final void setImages(List<SImage> images) {
    this.images = images;
  }

  public final void setLink(SLink sLink) {
    link = sLink;
  }

  public final void setMeta(Map<String, ? extends Object> meta) {
    this.meta = meta;
  }

  public final void setPublishEnd(String publishEnd) {
    this.publishEnd = publishEnd;
  }

  public final void setPublishStart(String publishStart) {
    this.publishStart = publishStart;
  }

  public final void setRawContent(SRawContent sRawContent) {
    rawContent = sRawContent;
  }

  public final void setSecondaryTitle(String secondaryTitle) {
    this.secondaryTitle = secondaryTitle;
  }

  public final void setShow(SShow sShow) {
    show = sShow;
  }

  public final void setTaxonomy(STaxonomy sTaxonomy) {
    taxonomy = sTaxonomy;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setVideo(SVideo sVideo) {
    video = sVideo;
  }

  /**
   * Checks show, video, link, channel, collection, article and rawContent in that order and
   * returns the type of the first one that is non-null. Example: an item with both video and link
   * set yields SVideoItem, because video is checked first. The taxonomy, image and images fields
   * are never checked, so an item carrying only a taxonomy node yields SUnknownItem, as does an
   * item whose relationships are all null.
   */
  public final SCollectionItemType type() {
    return show != null ? SCollectionItemType.SShowItem : video != null ? SCollectionItemType.SVideoItem : link != null ? SCollectionItemType.SLinkItem : channel != null ? SCollectionItemType.SChannelItem : collection != null ? SCollectionItemType.SCollection : article != null ? SCollectionItemType.SArticle : rawContent != null ? SCollectionItemType.SRawContent : SCollectionItemType.SUnknownItem;
  }
}
