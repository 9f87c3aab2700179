/*
 * Contract for hooks run at the start and end of a stream session, each given the data provider,
 * ad session and stream session.
 */
package com.veltavo.adtech.ssaibeaconing.module;

import com.veltavo.adtech.core.models.AdSession;
import com.veltavo.adtech.core.models.DataProvider;
import com.veltavo.adtech.core.models.StreamSession;

public interface SsaiBeaconingModule {

    void onSessionEnd(DataProvider dataProvider, AdSession adSession, StreamSession streamSession);

    /**
     * Only the start hook also receives an HTTP response type from the beacon repository.
     */
    void onSessionStart(DataProvider dataProvider, SsaiClientSideBeaconRepository.BeaconHttpResult.HttpResponse httpResponse, AdSession adSession, StreamSession streamSession);
}
