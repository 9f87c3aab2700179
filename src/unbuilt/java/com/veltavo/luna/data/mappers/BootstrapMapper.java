package com.veltavo.luna.data.mappers;

import com.veltavo.luna.core.models.domain.BootstrapInfo;
import com.veltavo.sonicclient.model.SBootstrapInfo;

import kotlin.Result;

public final class BootstrapMapper {

    /**
     * A success is mapped to BootstrapInfo from the territory picker flag, base API URL and realm;
     * a failure is rewrapped unchanged.
     */
    public final Object mapBootstrapResult(Object result) {
        Object mapped;
        if (Result.isSuccess_impl(result)) {
            SBootstrapInfo bootstrap = (SBootstrapInfo) result;
            mapped = Result.constructor_impl(new BootstrapInfo(bootstrap.getDisplayTerritoryPicker(),
                    bootstrap.getBaseApiUrl(), bootstrap.getRealm()));
        } else {
            mapped = Result.constructor_impl(result);
        }

        return mapped;
    }
}
