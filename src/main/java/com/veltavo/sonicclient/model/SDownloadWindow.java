/*
 * Holds the start and end of a download window as java.util.Date values and ignores unknown JSON
 * keys. The getters return the stored Date objects themselves, not copies.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SDownloadWindow {
    private Date end;
    private Date start;

    public final Date getEnd() {
        return this.end;
    }

    public final Date getStart() {
        return this.start;
    }

    public final void setEnd(Date end) {
        this.end = end;
    }

    public final void setStart(Date start) {
        this.start = start;
    }
}
