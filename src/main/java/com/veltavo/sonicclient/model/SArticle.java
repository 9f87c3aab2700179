/*
 * Maps a JSON:API resource of type article to a Java object. Plain attributes such as alias, name,
 * title and state become fields. The jsonapi-converter fills body, routes and topImage from the
 * relationships of the same names, resolving them against included resources. Id and links come
 * from SBaseObject. Accessors only read and write fields with no checks, so any field is null when
 * the payload leaves it out.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

/**
 * Unknown attributes are skipped, so new server fields do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "article")
public final  class SArticle extends SBaseObject implements SPolymorph {
  private String alias;
  /**
   * Ordered list from the body relationship; each entry holds one piece of article text in plain,
   * structured and HTML form.
   */
  @Relationship(value = "body")
  private List<SBodyRichText> body;
  private String name;
  private String title;
  private String pageMetadataDescription;
  @Relationship(value = "routes")
  private List<SRoute> routes;
  private String state;
  @Relationship(value = "topImage")
  private SImage topImage;

  public final String getAlias() {
    return alias;
  }

  public final List<SBodyRichText> getBody() {
    return body;
  }

  public final String getName() {
    return name;
  }

  public final String getPageMetadataDescription() {
    return pageMetadataDescription;
  }

  public final List<SRoute> getRoutes() {
    return routes;
  }

  public final String getState() {
    return state;
  }

  public final String getTitle() {
    return title;
  }

  public final SImage getTopImage() {
    return topImage;
  }

  public final void setAlias(String alias) {
    this.alias = alias;
  }

  public final void setBody(List<SBodyRichText> body) {
    this.body = body;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPageMetadataDescription(String pageMetadataDescription) {
    this.pageMetadataDescription = pageMetadataDescription;
  }

  public final void setRoutes(List<SRoute> routes) {
    this.routes = routes;
  }

  public final void setState(String state) {
    this.state = state;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setTopImage(SImage sImage) {
    topImage = sImage;
  }
}
