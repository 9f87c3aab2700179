/*
 * Describes a filter: its id, its l10nkey, whether several options may be chosen together, the
 * SFilterOptions it offers and the option ids selected at the start. It is typed as JSON:API
 * filters, and unknown keys are ignored.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("filters")
public final class SFilters {
    private String id;
    /**
     * Option ids stored as plain strings; nothing here checks them against the ids in options.
     */
    private List<String> initiallySelectedOptionIds;
    private String l10nkey;
    /**
     * Starts as FALSE, so an omitted key reads as FALSE. The setter accepts null, though, so an
     * explicit JSON null makes getMultiSelect return null.
     */
    private Boolean multiSelect = Boolean.FALSE;
    private List<SFilterOptions> options;

    public final String getId() {
        return this.id;
    }

    public final List<String> getInitiallySelectedOptionIds() {
        return this.initiallySelectedOptionIds;
    }

    public final String getL10nkey() {
        return this.l10nkey;
    }

    public final Boolean getMultiSelect() {
        return this.multiSelect;
    }

    public final List<SFilterOptions> getOptions() {
        return this.options;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInitiallySelectedOptionIds(List<String> initiallySelectedOptionIds) {
        this.initiallySelectedOptionIds = initiallySelectedOptionIds;
    }

    public final void setL10nkey(String l10nkey) {
        this.l10nkey = l10nkey;
    }

    public final void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final void setOptions(List<SFilterOptions> options) {
        this.options = options;
    }
}
