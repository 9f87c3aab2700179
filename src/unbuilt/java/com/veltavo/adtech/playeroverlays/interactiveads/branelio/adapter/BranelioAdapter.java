package com.veltavo.adtech.playeroverlays.interactiveads.branelio.adapter;

import com.veltavo.adtech.playeroverlays.interactiveads.branelio.presenter.BraneLioPresenter;
import com.veltavo.videoplayer.common.ads.event.AdEvent;

import io.reactivex.subjects.c;

/**
 * Exposes Branelio presenter events and ad events as subjects that are dropped by release.
 */
public interface BranelioAdapter {
    void release();

    c<BraneLioPresenter.BraneLioPresenterEvent> getPresenterEventsSubject();

    c<AdEvent> getAdEventsSubject();
}
