package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;
import com.github.jasminb.jsonapi.annotations.a;
import com.github.jasminb.jsonapi.annotations.b;
import com.github.jasminb.jsonapi.annotations.g;
import com.github.jasminb.jsonapi.f;

/**
 * Common base for JSON:API resources: the id and links annotations tell the converter where to put
 * the resource id and links object.
 */
@p(ignoreUnknown = true)
@g("base")
public class SBaseObject {
  @a
  private String id;

  @b
  private f links;

  public final String getId() {
    return id;
  }

  public final f getLinks() {
    return links;
  }

  public final void setId(String str) {
    id = str;
  }

  public final void setLinks(f sLinks) {
    links = sLinks;
  }
}
