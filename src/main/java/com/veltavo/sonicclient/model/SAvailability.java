/*
 * Plain holder for a time range given by a from date and a to date; either is null until set.
 */
package com.veltavo.sonicclient.model;

import java.util.Date;

public final  class SAvailability {
  private Date from;
  private Date to;

  public final Date getFrom() {
    return from;
  }

  public final Date getTo() {
    return to;
  }

  public final void setFrom(Date date) {
    from = date;
  }

  public final void setTo(Date date) {
    to = date;
  }
}
