package com.permutive.android.engine;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * Defines the stream to get segment ids */
public interface SegmentIdStreamProvider {
    /**
     * Each item pairs a String with a list of Integer segment ids.
     */
    Observable<Pair<String, List<Integer>>> getSegmentIdStream();
}
