/*
 * Carries a feature id and a model id as plain strings, read from JSON with unknown keys ignored;
 * no checks or defaults are applied to either value.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SCollectionRecommendations {
    private String featureId;
    private String modelId;

    public final String getFeatureId() {
        return this.featureId;
    }

    public final String getModelId() {
        return this.modelId;
    }

    public final void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public final void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
