package com.veltavo.luna.features.navigation.back;

/**
 * A back filter
 */
public interface BackFilter {

    /**
     * @param source the source of the back press
     * @return true if this filter accepts this source, false otherwise
     */
    public boolean accepts(ActivityBackSource source);

}
