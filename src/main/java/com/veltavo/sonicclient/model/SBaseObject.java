/*
 * Base for the JSON:API model classes. It holds the resource id and the links object, which the
 * converter fills through the @Id and @Links fields.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;
import com.github.jasminb.jsonapi.Links;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("base")
public class SBaseObject {
  @Id
  private String id;

  @com.github.jasminb.jsonapi.annotations.Links
  private Links links;

  public final String getId() {
    return id;
  }

  public final Links getLinks() {
    return links;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setLinks(Links sLinks) {
    links = sLinks;
  }
}
