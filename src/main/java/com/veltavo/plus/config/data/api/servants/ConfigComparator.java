/*
 * Decides whether two semantic versions count as equivalent, with the third flag changing the
 * check.
 */
package com.veltavo.plus.config.data.api.servants;

import com.veltavo.plus.kotlin.configs.models.SemanticVersion;

public interface ConfigComparator {
    boolean isEquivalent(SemanticVersion version, SemanticVersion otherVersion, boolean flag);
}
