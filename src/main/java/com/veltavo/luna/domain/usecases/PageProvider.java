/*
 * Loads a Page by its alias and string parameters, and returns it as a Single.
 */
package com.veltavo.luna.domain.usecases;

import com.veltavo.luna.core.models.data.Page;

import io.reactivex.Single;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface PageProvider {
    Single<Page> getPage(String pageAlias, Map<String, String> params);

    public static final class Defaults {
        /**
         * Kotlin default-argument bridge: bit 2 of i marks params as omitted. For example, i=2
         * replaces params with an empty map, while i=0 passes params through unchanged.
         */
        public static Single getPage$default(PageProvider pageProvider, String pageAlias, Map params, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    params = MapsKt.emptyMap();
                }
                return pageProvider.getPage(pageAlias, params);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPage");
        }
    }
}
