/*
 * Maps an avatar resource: a display name, a category, an image URL and a flag marking the default
 * avatar. The flag is a boxed Boolean, so it stays null rather than false when the payload leaves
 * it out.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "avatar")
public final  class SAvatar extends SBaseObject {
  private String category;
  private String displayName;
  private Boolean isDefault;
  private String imageUrl;

  public final String getCategory() {
    return category;
  }

  public final String getDisplayName() {
    return displayName;
  }

  public final String getImageUrl() {
    return imageUrl;
  }

  /**
   * Pins the JSON property name of this accessor to isDefault, so it matches the field's name and
   * does not depend on how the is-prefixed method would otherwise be named.
   */
  @JsonProperty(value = "isDefault")
  public final Boolean isDefault() {
    return this.isDefault;
  }

  public final void setCategory(String category) {
    this.category = category;
  }

  public final void setDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  public final void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public final void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
