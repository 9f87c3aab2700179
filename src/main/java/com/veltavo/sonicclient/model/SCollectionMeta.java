/*
 * Holds collection paging figures and recommendation data read from JSON, with unknown keys
 * skipped. The three paging numbers are stored as separate nullable fields. getPagination and
 * setPagination pack them into and out of an SPagination value, so these flat fields stay the only
 * place the numbers live.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SCollectionMeta {
    private Integer itemsCurrentPage;
    private Integer itemsPageSize;
    private Integer itemsTotalPages;
    private SCollectionRecommendations recommendations;

    public final Integer getItemsCurrentPage() {
        return this.itemsCurrentPage;
    }

    public final Integer getItemsPageSize() {
        return this.itemsPageSize;
    }

    public final Integer getItemsTotalPages() {
        return this.itemsTotalPages;
    }

    /**
     * Builds a new SPagination on every call, even when all three fields are null, so edits to the
     * returned object never reach these fields.
     */
    public final SPagination getPagination() {
        return new SPagination(this.itemsCurrentPage, this.itemsPageSize, this.itemsTotalPages);
    }

    public final SCollectionRecommendations getRecommendations() {
        return this.recommendations;
    }

    public final void setItemsCurrentPage(Integer itemsCurrentPage) {
        this.itemsCurrentPage = itemsCurrentPage;
    }

    public final void setItemsPageSize(Integer itemsPageSize) {
        this.itemsPageSize = itemsPageSize;
    }

    public final void setItemsTotalPages(Integer itemsTotalPages) {
        this.itemsTotalPages = itemsTotalPages;
    }

    /**
     * A null argument leaves the current page, size and total untouched. Otherwise all three
     * fields are overwritten, including with any nulls the argument carries.
     */
    public final void setPagination(SPagination pagination) {
        if (pagination != null) {
            setItemsCurrentPage(pagination.getCurrentPage());
            setItemsPageSize(pagination.getPageSize());
            setItemsTotalPages(pagination.getTotalPages());
        }
    }

    public final void setRecommendations(SCollectionRecommendations recommendations) {
        this.recommendations = recommendations;
    }
}
