package com.veltavo.adtech.common;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Helper class to aggregate  2 values into a Pair
 */
public final class ToPairFunction<A, B> implements BiFunction<A, B, Pair<? extends A, ? extends B>> {

    /**
     * Narrows the declared return type to Pair of A and B.
     */
    @Override
    public Pair<A, B> apply(A a, B b) {
        // Builds a Kotlin Pair with a first, b second.
        return TuplesKt.to(a, b);
    }
}
