/*
 * Maps an availabilityWindow resource that gives the playable start and end dates and the package
 * they apply to.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "availabilityWindow")
public final class SAvailabilityWindow extends SBaseObject {
  /**
   * The JSON attribute is named package, which is a Java keyword, so the field takes another name
   * and this annotation maps it back.
   */
  @JsonProperty(value = "package")
  private String packageId;
  private Date playableEnd;
  private Date playableStart;

  public final String getPackageId() {
    return packageId;
  }

  public final Date getPlayableEnd() {
    return playableEnd;
  }

  public final Date getPlayableStart() {
    return playableStart;
  }

  public final void setPackageId(String packageId) {
    this.packageId = packageId;
  }

  public final void setPlayableEnd(Date date) {
    playableEnd = date;
  }

  public final void setPlayableStart(Date date) {
    playableStart = date;
  }
}
