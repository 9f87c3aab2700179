package com.veltavo.adtech.adsparx.domain;

import com.veltavo.adtech.common.CreativeRef;
import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.ads.AdBreak;

import io.reactivex.Single;

import java.util.List;

/**
 * Adsparx ads provider
 */
public interface AdsparxAdsProvider {

    /**
     * Fetches ads from Adsparx
     */
    Single<List<AdBreak>> fetchAds(CreativeRef creativeRef, StreamPosition requestTime);
}
