package com.veltavo.adtech.core.models;

import com.veltavo.adtech.common.CreativeRef;

/**
 * Object containing additional data.
 */
public interface DataProvider {
    /**
     * Retrieves additional data
     */
    CreativeRef getData();
}
