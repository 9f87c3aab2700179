/*
 * Gates a feature on an enabled flag plus a version comparison between the running and required
 * versions.
 */
package com.veltavo.plus.config.data.servants;

import com.veltavo.plus.config.data.api.servants.ConfigComparator;
import com.veltavo.plus.kotlin.configs.models.SemanticVersion;

public final class FeatureVersionChecker implements ConfigComparator {
    @Override // com.veltavo.plus.config.data.api.servants.ConfigComparator
    public boolean isEquivalent(SemanticVersion actual, SemanticVersion required, boolean isEnabled) {
        // The null checks short-circuit before compareVersion, so a null version yields false
        // instead of being compared.
        return isEnabled && required != null && actual != null && required.compareVersion(actual) >= 0;
    }
}
