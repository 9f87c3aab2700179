/*
 * Source contract that emits AdSparxMessage values as an RxJava Observable, plus a Companion
 * constant holding the singleton CompanionHolder.
 */
package com.veltavo.adtech.adsparx.domain;

import io.reactivex.Observable;

/**
 * Adsparx source
 */
public interface AdsparxSource {
    static final CompanionHolder Companion = CompanionHolder.INSTANCE;

    Observable<AdSparxMessage> fetchResult();
    static final class CompanionHolder {
        public static final CompanionHolder INSTANCE = new CompanionHolder();
    }
}
