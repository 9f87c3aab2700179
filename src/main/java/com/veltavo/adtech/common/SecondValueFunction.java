package com.veltavo.adtech.common;

import io.reactivex.functions.BiFunction;

/**
 * Helper class to combine 2 values by keeping the second one
 */
public final class SecondValueFunction<A, B> implements BiFunction<A, B, B> {

    /**
     * Used where two streams are combined but only the later value matters.
     */
    @Override
    public B apply(A a, B b) {
        // The first value is ignored entirely.
        return b;
    }
}
