/*
 * Groups an availability value, a code string and a list of requirement strings behind plain
 * accessors. Unlike the neighbouring models it has no ignoreUnknown annotation, so unknown JSON
 * keys are handled by the mapper's own settings.
 */
package com.veltavo.sonicclient.model;

import java.util.List;

public final class SContentActions {
    private SAvailability availability;
    private String code;
    private List<String> requirements;

    public final SAvailability getAvailability() {
        return this.availability;
    }

    public final String getCode() {
        return this.code;
    }

    public final List<String> getRequirements() {
        return this.requirements;
    }

    public final void setAvailability(SAvailability availability) {
        this.availability = availability;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setRequirements(List<String> requirements) {
        this.requirements = requirements;
    }
}
