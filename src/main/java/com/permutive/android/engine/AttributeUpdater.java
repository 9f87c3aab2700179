/*
 * Declares a single callback that receives a referrer String and a map of attribute updates keyed
 * by String.
 */
package com.permutive.android.engine;

import java.util.Map;

public interface AttributeUpdater {
    void updateAttributes(String referrer, Map<String, String> attributeUpdates);
}
