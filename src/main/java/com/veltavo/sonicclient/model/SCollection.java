/*
 * Maps a collection resource to Java. Attributes such as alias, title, kind and state become
 * fields, and items and referrers become lists of SCollectionItem. Several image and link
 * relationships come from cmp-prefixed JSON names. Pagination and recommendations are not fields
 * of their own: they sit in the JSON:API meta object, which is read into collectionMeta, and their
 * accessors pass through to it. Those accessors return null, or do nothing, when no meta was
 * present. A collection can hold other collections through selector, fallbackItem and items whose
 * collection relationship is set, so the object graph can nest.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.github.jasminb.jsonapi.RelType;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "collection")
public final  class SCollection extends SCollectionBase implements SPolymorph {
  private String accessibilityTitle;
  private String alias;
  /**
   * Filled from the resource's JSON:API meta object, not from its attributes; the pagination and
   * recommendation accessors read and write through it.
   */
  @Meta
  private SCollectionMeta collectionMeta;
  /**
   * A plain attribute, not a relationship, so it is read inline from the resource's attributes.
   */
  private SComponent component;
  /**
   * Filled from the referrers relationship; RelType.RELATED tells the converter to use that
   * relationship's related link, not its self link, when resolving it.
   */
  @Relationship(value = "referrers", relType = RelType.RELATED)
  private List<SCollectionItem> data;
  private String description;
  private String kind;
  private String name;
  private String pageMetadataDescription;
  private String state;
  private String title;
  /**
   * Child entries from the items relationship, kept apart from the referrers list held in data.
   */
  @Relationship(value = "items")
  private List<SCollectionItem> items;
  private Boolean async;
  private Boolean listCollection;
  /**
   * This field, the menu icon and both brand logos have getters but no setters, so only
   * deserialization fills them.
   */
  @Relationship(value = "cmpLinkedPageLink")
  private SLink menuItemLink;
  @Relationship(value = "cmpMenuIconDefault")
  private SImage menuItemMobileImage;
  @Relationship(value = "cmpBrandLogoMobile")
  private SImage cmpBrandLogoMobile;
  @Relationship(value = "cmpBrandLogoCTV")
  private SImage cmpBrandLogoCTV;
  /**
   * Another collection taken from cmpContextNetworkSelector, returned as a full SCollection with
   * its own fields and relationships.
   */
  @Relationship(value = "cmpContextNetworkSelector")
  private SCollection selector;
  @Relationship(value = "cmpContextLink")
  private SLink link;
  @Relationship(value = "cmpFallbackItem")
  private SCollection fallbackItem;

  public final SCollectionMeta getCollectionMeta() {
    return this.collectionMeta;
  }

  public final void setCollectionMeta(SCollectionMeta sCollectionMeta) {
    this.collectionMeta = sCollectionMeta;
  }

  public final SImage getCmpBrandLogoMobile() {
    return this.cmpBrandLogoMobile;
  }

  public final SLink getMenuItemLink() {
    return this.menuItemLink;
  }

  public final Boolean getListCollection() {
    return this.listCollection;
  }

  public final void setListCollection(Boolean listCollection) {
    this.listCollection = listCollection;
  }

  public final String getAlias() {
    return alias;
  }

  public final List<SCollectionItem> getData() {
    return data;
  }

  public final String getKind() {
    return kind;
  }

  public final String getName() {
    return name;
  }

  public final String getPageMetadataDescription() {
    return pageMetadataDescription;
  }

  /**
   * Example: a payload whose meta holds pagination yields that object, while a payload without
   * meta leaves collectionMeta null, so this returns null instead of throwing.
   */
  public final SPagination getPagination() {
    SCollectionMeta sCollectionMeta = collectionMeta;
    if (sCollectionMeta == null) {
      return null;
    }
    return sCollectionMeta.getPagination();
  }

  public final SCollectionRecommendations getRecommendations() {
    SCollectionMeta sCollectionMeta = collectionMeta;
    if (sCollectionMeta == null) {
      return null;
    }
    return sCollectionMeta.getRecommendations();
  }

  public final String getState() {
    return state;
  }

  public final String getTitle() {
    return title;
  }

  public final void setAlias(String alias) {
    this.alias = alias;
  }

  public final void setData(List<SCollectionItem> data) {
    this.data = data;
  }

  public final void setKind(String kind) {
    this.kind = kind;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPageMetadataDescription(String pageMetadataDescription) {
    this.pageMetadataDescription = pageMetadataDescription;
  }

  /**
   * Writes into the existing meta object. When collectionMeta is null the value is dropped without
   * error, so a collection built by hand needs setCollectionMeta first.
   */
  public final void setPagination(SPagination sPagination) {
    SCollectionMeta sCollectionMeta = collectionMeta;
    if (sCollectionMeta != null) {
      sCollectionMeta.setPagination(sPagination);
    }
  }

  /**
   * Same rule as setPagination: without a meta object the recommendations are dropped.
   */
  public final void setRecommendations(SCollectionRecommendations sCollectionRecommendations) {
    SCollectionMeta sCollectionMeta = collectionMeta;
    if (sCollectionMeta != null) {
      sCollectionMeta.setRecommendations(sCollectionRecommendations);
    }
  }

  public final void setState(String state) {
    this.state = state;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final SComponent getComponent() {
    return component;
  }

  public final void setComponent(SComponent sComponent) {
    component = sComponent;
  }

  public final List<SCollectionItem> getItems() {
    return this.items;
  }

  public final void setItems(List<SCollectionItem> items) {
    this.items = items;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final Boolean getAsync() {
    return this.async;
  }

  public final void setAsync(Boolean async) {
    this.async = async;
  }

  public final SImage getMenuItemMobileImage() {
    return this.menuItemMobileImage;
  }

  public final SImage getCmpBrandLogoCTV() {
    return this.cmpBrandLogoCTV;
  }

  public final SCollection getSelector() {
    return this.selector;
  }

  public final void setSelector(SCollection sCollection) {
    this.selector = sCollection;
  }

  public final SLink getLink() {
    return this.link;
  }

  public final void setLink(SLink sLink) {
    this.link = sLink;
  }

  public final String getAccessibilityTitle() {
    return this.accessibilityTitle;
  }

  public final void setAccessibilityTitle(String accessibilityTitle) {
    this.accessibilityTitle = accessibilityTitle;
  }

  /**
   * Read-only; the converter fills it from the cmpFallbackItem relationship.
   */
  public final SCollection getFallbackItem() {
    return this.fallbackItem;
  }
}
