/*
 * Bundles one fetched batch of shows with the page number and tag it belongs to. It is built
 * through the constructor rather than by a JSON mapper, since it carries no mapping annotations.
 */
package com.veltavo.sonicclient.model;

import java.util.List;

public final class SShowList {
    private List<SShow> shows;
    private int page;
    private String tag;

    /**
     * Stores the given list reference as is, so later changes to that list show through getShows.
     */
    public SShowList(List<SShow> shows, int page, String tag) {
        this.shows = shows;
        this.page = page;
        this.tag = tag;
    }

    public final int getPage() {
        return this.page;
    }

    public final List<SShow> getShows() {
        return this.shows;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setShows(List<SShow> shows) {
        this.shows = shows;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

}
