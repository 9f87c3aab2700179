/*
 * Wraps a list of synced download records under data, alongside the base fields inherited from
 * SBaseObject.
 */
package com.veltavo.sonicclient.model;

import java.util.List;

public final class SSyncedDownloads extends SBaseObject {
    private List<SSyncedDownload> data;

    public final List<SSyncedDownload> getData() {
        return this.data;
    }

    public final void setData(List<SSyncedDownload> data) {
        this.data = data;
    }

}
