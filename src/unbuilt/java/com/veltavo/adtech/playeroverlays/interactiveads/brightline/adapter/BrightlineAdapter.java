/*
 * Lets the presenter feed presenter events to an adapter, read its ad events and release it.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter;

import com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter.BrightLinePresenter;
import com.veltavo.videoplayer.common.ads.event.AdEvent;

import io.reactivex.subjects.c;

public interface BrightlineAdapter {
    void release();

    c<BrightLinePresenter.BrightLinePresenterEvent> getPresenterEventsSubject();

    c<AdEvent> getAdEventsSubject();
}
