/*
 * Holds a NielsenSession as config and a NielsenFirstPartyId as state, both readable back, plus a
 * setter for the playhead position.
 */
package com.veltavo.adtech.nielsen.dcr.module;

public interface NielsenSession2 {

    void setConfig(NielsenSession config);

    void setState(NielsenFirstPartyId session);

    void setPlayheadPosition(long playheadPosition);

    NielsenSession getConfig();

    NielsenFirstPartyId getState();
}
